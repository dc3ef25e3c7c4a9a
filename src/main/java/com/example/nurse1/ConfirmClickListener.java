/*
 * Confirm button handler for the reload dialog. It closes the dialog, resets paging to page 1 and
 * empties the job list so the next reply fills it fresh. Then it requests the list again.
 */
package com.example.nurse1;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

/**
 * 对话框确认按钮的点击事件监听OnClickListener，从第一页重新请求列表
 */
class ConfirmClickListener implements android.view.View.OnClickListener {

	final InfoActivity activity;
	private final Dialog dialog;

	ConfirmClickListener(InfoActivity owner, Dialog dialog) {
		activity = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.page = 1;
		activity.reloadFlag = true;
		activity.jobs.clear();
		// Logs the list size, which is 0 right after clear().
		Log.e(activity.tag, new StringBuilder(
				String.valueOf(activity.jobs.size())).toString());
		activity.requestJobList();
	}
}
