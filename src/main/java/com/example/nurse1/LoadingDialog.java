/*
 * A Dialog styled with ImageloadingDialogStyle whose content, the dialog_imageloading layout, is
 * set when the dialog is first created.
 */
package com.example.nurse1;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 加载动画时显示的对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		// 设置LoadingDialog的样式为自定义的ImageloadingDialogStyle
		super(context, R.style.ImageloadingDialogStyle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置加载动画的显示内容为自定义样式的动画
		setContentView(R.layout.dialog_imageloading);
	}
}
