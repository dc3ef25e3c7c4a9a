// Part of the stand-in API server (see StandInServer): the jobs endpoints.
package com.example.standin;

final class JobsApi {
	static void register(StandInServer s) {
		// Jobs: job list and details, applying for a job, the apply history.
	}
}
