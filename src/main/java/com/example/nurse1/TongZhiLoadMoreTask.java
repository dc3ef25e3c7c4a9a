/*
 * Load-more step: advances the shared pageIndex, sets page one above it (pageIndex 0 becomes page
 * 2), requests notices, then stops refreshing.
 */
package com.example.nurse1;

class TongZhiLoadMoreTask implements Runnable
{
	final TongZhiChaKan	activity;

	TongZhiLoadMoreTask(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		TongZhiChaKan.pageIndex++;
		activity.page = TongZhiChaKan.pageIndex + 1;
		activity.loadNotices();
		activity.stopRefresh();
	}
}
