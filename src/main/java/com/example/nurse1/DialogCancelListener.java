/*
 * Cancel button of XiaoShiGongActivity's confirm dialog: it closes the dialog and sets
 * canShowDialog so a later swipe can show it again.
 */
package com.example.nurse1;

import android.view.View;

class DialogCancelListener implements View.OnClickListener
{
	final XiaoShiGongActivity	activity;

	DialogCancelListener(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirmDialog.dismiss();
		activity.canShowDialog = true;
	}
}
