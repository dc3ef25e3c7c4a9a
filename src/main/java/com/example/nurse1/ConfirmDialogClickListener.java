/*
 * Confirm button handler shared by the first-page and last-page prompts. The dialogType set by the
 * page-change listener before the dialog opened picks the page to request, then jobs are cleared
 * and requested.
 */
package com.example.nurse1;

import android.view.View;

/* 加载下一页确认对话框的确认按钮的点击事件OnClickListener接口
 */
class ConfirmDialogClickListener implements android.view.View.OnClickListener {
	final InfoActivity activity;

	ConfirmDialogClickListener(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.reloadFlag = true;
		// Type 1 restarts at page 1 and type 2 advances, e.g. page 3 becomes 4; any other value
		// re-requests the current page.
		if (activity.dialogType == 1) {
			activity.page = 1;
		} else if (activity.dialogType == 2) {
			activity.page = activity.page + 1;
		}
		activity.jobs.clear();
		activity.canShowDialog = true;
		activity.requestJobList();
	}
}
