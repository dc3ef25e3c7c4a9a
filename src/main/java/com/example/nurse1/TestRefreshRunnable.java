/*
 * Restarts CeShi's notice list. It takes the next static requestCount as pageNumber, resets
 * loadCount to 1, clears items, reloads and stops the refresh.
 */
package com.example.nurse1;

class TestRefreshRunnable implements Runnable {
	final CeShi testPage;

	TestRefreshRunnable(CeShi page) {
		this.testPage = page;
	}

	@Override
	public void run() {
		testPage.pageNumber = ++CeShi.requestCount;
		testPage.loadCount = 1;
		testPage.items.clear();
		testPage.loadNotices();
		testPage.stopRefreshing();
	}
}
