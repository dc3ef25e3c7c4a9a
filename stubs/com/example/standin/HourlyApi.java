// Part of the stand-in API server (see StandInServer): the hourly-work endpoints.
package com.example.standin;

final class HourlyApi {
	static void register(StandInServer s) {
		// Hourly work: hourly-work order lists, grabbing an order, the work records.
	}
}
