/*
 * Keeps one dialog in a static field. show replaces it unless it is already showing on the same
 * activity, and dismiss clears the field before closing it. hide, hideDialog, hideLoading and
 * showLoading only forward to these two.
 */
package com.example.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 全局共用的加载对话框。所有页面通过静态方法打开和关闭同一个
 * com.example.nurse1.LoadingDialog 实例，关闭可以在任意线程调用。
 */
public class LoadingDialog {
	private static final String TAG = "LoadingDialog";
	private static com.example.nurse1.LoadingDialog dialog;

	/**
	 * 在给定的Activity上显示加载框；不是Activity的Context无法承载对话框，只记录日志。
	 */
	public static void show(Context context) {
		if (!(context instanceof Activity)) {
			Log.w(TAG, "not an Activity, loading dialog not shown: " + context);
			return;
		}
		Activity activity = (Activity) context;
		// A finishing activity gets no new dialog, and the current one is left untouched.
		if (activity.isFinishing()) {
			return;
		}
		// 同一个页面已显示时保留，否则先关闭旧的再换新的
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
			return;
		}
		dismiss();
		dialog = new com.example.nurse1.LoadingDialog(activity);
		dialog.setOwnerActivity(activity);
		dialog.show();
	}

	public static void showLoading(Context context) {
		show(context);
	}

	/**
	 * 关闭加载框；没有打开时什么也不做，非主线程调用时转到主线程执行。
	 */
	public static void dismiss() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			// The posted runnable calls dismiss again on the main thread, where it passes the
			// looper check.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					dismiss();
				}
			});
			return;
		}
		com.example.nurse1.LoadingDialog current = dialog;
		// The field is cleared even when the dialog is not showing, so the next show always
		// creates a new dialog.
		dialog = null;
		if (current == null || !current.isShowing()) {
			return;
		}
		try {
			current.dismiss();
		} catch (IllegalArgumentException e) {
			// 页面已经销毁、窗口已经不在时忽略
			Log.w(TAG, "loading dialog window already gone", e);
		}
	}

	public static void hide() {
		dismiss();
	}

	public static void hideDialog() {
		dismiss();
	}

	public static void hideLoading() {
		dismiss();
	}
}
