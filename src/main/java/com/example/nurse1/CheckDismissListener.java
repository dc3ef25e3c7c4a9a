/*
 * Dismiss listener for the delete dialog: each time the dialog closes it unchecks the row's
 * checkbox, which calls TongZhiCheckListener with false and so does nothing more.
 */
package com.example.nurse1;

import android.content.DialogInterface;

class CheckDismissListener implements DialogInterface.OnDismissListener
{

	private final TongZhiViewHolder			holder;
	final TongZhiCheckListener	listener;

	CheckDismissListener(TongZhiCheckListener listener, TongZhiViewHolder holder)
	{
		this.listener = listener;
		this.holder = holder;
	}

	@Override
	public void onDismiss(DialogInterface arg0)
	{
		holder.checkBox.setChecked(false);
	}

}
