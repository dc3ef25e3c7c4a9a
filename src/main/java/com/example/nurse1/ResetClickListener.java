/*
 * Reset button handler for the filter dialog. It closes the dialog and clears district and
 * subclass to empty strings, without making a request.
 */
package com.example.nurse1;

import android.app.Dialog;
import android.view.View;

/* 重置筛选条件按钮的点击事件监听
 */
class ResetClickListener implements android.view.View.OnClickListener {
	final InfoActivity activity;
	private final Dialog dialog;

	ResetClickListener(InfoActivity owner, Dialog dialog) {
		this.activity = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 关闭弹出的对话框
		dialog.dismiss();
		activity.district = "";
		activity.subclass = "";

	}
}
