/*
 * Confirm button of XiaoShiGongActivity's dialog: it sets pageNumber by dialogType (1 resets it to
 * 1, 2 adds one, others keep it), re-enables the dialog and reloads orders.
 */
package com.example.nurse1;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener
{
	final XiaoShiGongActivity	activity;

	DialogConfirmListener(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.confirmDialog.dismiss();
		if (activity.dialogType == 1)
		{
			activity.pageNumber = 1;
		}
		else if (activity.dialogType == 2)
		{
			activity.pageNumber++;
		}
		activity.canShowDialog = true;
		activity.requestOrders();
	}

}
