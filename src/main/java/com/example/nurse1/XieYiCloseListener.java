/*
 * Close button for the WangQianXieYi screen; a click finishes that activity.
 */
package com.example.nurse1;

import android.view.View;

class XieYiCloseListener implements View.OnClickListener
{
	final WangQianXieYi	activity;

	XieYiCloseListener(WangQianXieYi activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
