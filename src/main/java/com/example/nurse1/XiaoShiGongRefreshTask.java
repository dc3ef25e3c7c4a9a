/*
 * Repeating task: each run counts down remaining times and reposts itself 60 seconds later on the
 * activity's handler.
 */
package com.example.nurse1;

class XiaoShiGongRefreshTask implements Runnable
{
	final XiaoShiGongActivity	activity;

	XiaoShiGongRefreshTask(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.countDownRemainingTimes();
		activity.handler.postDelayed(this, 60000);
	}

}
