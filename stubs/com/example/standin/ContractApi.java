// Part of the stand-in API server (see StandInServer): the contract endpoints.
package com.example.standin;

final class ContractApi {
	static void register(StandInServer s) {
		// Contracts: contract lists, summaries and pages, agreeing to or refusing a contract.
	}
}
