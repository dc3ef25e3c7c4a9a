/*
 * Close button of the notice list: it resets both page counters to the first page, returns result
 * 1 and finishes.
 */
package com.example.nurse1;

import android.view.View;

class TongZhiCloseListener implements View.OnClickListener
{
	final TongZhiChaKan	activity;

	TongZhiCloseListener(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.page = 1;
		TongZhiChaKan.pageIndex = 0;
		activity.setResult(1);
		activity.finish();
	}
}
