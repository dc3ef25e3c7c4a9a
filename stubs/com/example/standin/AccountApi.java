// Part of the stand-in API server (see StandInServer): the account endpoints.
package com.example.standin;

final class AccountApi {
	static void register(StandInServer s) {
		// Account: registration, SMS login code (the SMS gateway stand-in), user status, profile, bank card.
	}
}
