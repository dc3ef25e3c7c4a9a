// Part of the stand-in API server (see StandInServer): the publishing endpoints.
package com.example.standin;

final class PublishApi {
	static void register(StandInServer s) {
		// Publishing: publishing an article with its images (multipart userfabu/fabu.php).
	}
}
