package com.example.nurse1;

import android.content.DialogInterface;

/**
 * 对话框关闭时的监听接口OnDismissListener
 */
class InfoDismissListener implements DialogInterface.OnDismissListener {
	final InfoActivity activity;

	InfoDismissListener(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Re-arms the over-scroll prompt in InfoPageChangeListener, which waits for canShowDialog.
		activity.canShowDialog = true;
	}
}
