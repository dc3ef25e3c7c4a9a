// Part of the stand-in API server (see StandInServer): the private-order endpoints.
package com.example.standin;

final class PrivateOrderApi {
	static void register(StandInServer s) {
		// Private orders: private order lists and details, refusing a private order.
	}
}
