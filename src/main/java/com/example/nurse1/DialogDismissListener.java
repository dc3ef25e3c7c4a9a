/*
 * Runs on every dismissal of the confirm dialog and sets canShowDialog back to true, so the swipe
 * listener may show the dialog again.
 */
package com.example.nurse1;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final XiaoShiGongActivity	activity;

	DialogDismissListener(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		activity.canShowDialog = true;
	}
}
