/*
 * Cancel button handler for the end-of-list prompt. It closes the confirm dialog and sets
 * canShowDialog back to true, without requesting anything.
 */
package com.example.nurse1;

import android.view.View;

/* 为退出加载下一页时弹出的对话框的取消按钮添加的点击事件OnClickListener接口
 */
class DismissClickListener implements android.view.View.OnClickListener {
	final InfoActivity activity;

	DismissClickListener(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
		activity.canShowDialog = true;
	}

}
