/*
 * Close button for the XiaoShiGongJiLu screen; a click simply finishes that activity.
 */
package com.example.nurse1;

import android.view.View;

class JiLuCloseListener implements View.OnClickListener
{
	final XiaoShiGongJiLu	activity;

	JiLuCloseListener(XiaoShiGongJiLu activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
