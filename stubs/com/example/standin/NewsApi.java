// Part of the stand-in API server (see StandInServer): the news endpoints.
package com.example.standin;

final class NewsApi {
	static void register(StandInServer s) {
		// News: article lists, banner, article pages, comments.
	}
}
