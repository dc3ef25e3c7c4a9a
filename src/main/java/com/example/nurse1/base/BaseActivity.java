/*
 * Base for the app's screens. onCreate gives each screen its own preferences helper and HTTP
 * client, binds the shared title bar views once the subclass has set its layout, and then hands
 * over to the remaining subclass hooks. It also offers toast, keyboard-hide and keyboard-toggle
 * helpers.
 */
package com.example.nurse1.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.helper.UserPrefs;
import com.example.nurse1.R;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 页面基类。onCreate中依次调用initLayout（设置布局）、initData、initListeners、initExtras；
 * 标题栏控件在initLayout之后绑定，helper和httpClient在initLayout之前创建。
 */
public abstract class BaseActivity extends Activity {
	public UserPrefs helper;
	public AsyncHttpClient httpClient;
	public TextView titleText;
	public ImageView titleLeftImage;
	public TextView titleRightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new UserPrefs(this);
		httpClient = new AsyncHttpClient();
		// Lets the client follow a redirect chain that returns to an address it already visited,
		// instead of failing with a circular redirect error.
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
		initLayout();
		// The title views are looked up only after initLayout sets the content; a layout without
		// these ids leaves the fields null for initData and every later hook.
		titleText = (TextView) findViewById(R.id.title_title);
		titleLeftImage = (ImageView) findViewById(R.id.title_left);
		titleRightText = (TextView) findViewById(R.id.title_right);
		initData();
		initListeners();
		initExtras();
	}

	public abstract void initLayout();

	public abstract void initData();

	public abstract void initListeners();

	public abstract void initExtras();

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 隐藏软键盘；还没有获得焦点的控件时（例如设置布局之前）让窗口打开时不弹出键盘。
	 */
	public void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}

	public void toggleKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the keyboard if it is hidden and hides it if it is shown; with HIDE_NOT_ALWAYS, a
		// keyboard shown with SHOW_FORCED stays open.
		manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
