// Part of the stand-in API server (see StandInServer): the notice endpoints.
package com.example.standin;

final class NoticeApi {
	static void register(StandInServer s) {
		// Notices: notice list and details, deleting a notice, messages.
	}
}
