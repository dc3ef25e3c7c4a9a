/*
 * Cancel button of the delete dialog: it only dismisses the dialog, and that dismissal unchecks
 * the row through CheckDismissListener.
 */
package com.example.nurse1;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener
{
	final TongZhiCheckListener	listener;

	DeleteCancelListener(TongZhiCheckListener listener)
	{
		this.listener = listener;
	}

	////取消
	@Override
	public void onClick(View v)
	{
		listener.adapter.activity.deleteDialog.dismiss();
	}
}
