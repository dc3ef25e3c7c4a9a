/*
 * Click handler that opens the TongZhiChaKan activity and then finishes the TongZhiXiangQing
 * activity it was built with, so the list replaces the detail screen.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

class BackToListListener implements View.OnClickListener
{
	final TongZhiXiangQing	activity;

	BackToListListener(TongZhiXiangQing activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		Intent intent = new Intent(activity, TongZhiChaKan.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
