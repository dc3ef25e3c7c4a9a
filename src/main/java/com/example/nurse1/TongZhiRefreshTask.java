/*
 * Runnable that only ends the activity's refresh state; it requests no data.
 */
package com.example.nurse1;

class TongZhiRefreshTask implements Runnable
{
	final TongZhiChaKan	activity;

	TongZhiRefreshTask(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.stopRefresh();
	}
}
