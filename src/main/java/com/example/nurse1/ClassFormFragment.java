/*
 * Shows a timetable web page in a WebView and gives it the screen size in pixels and the user id
 * as query parameters; the back button finishes the activity. The zoom and viewport settings are
 * chosen from the screen density so the page fits the display.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;

public class ClassFormFragment extends Activity {

	private WebView webView;
	private ImageView backButton;
	private UserPrefs userInfo;
	private String logTag = "ClassFormFragment";
	String screenWidth;
	String screenHeight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kechengbiao);
		webView = (WebView) findViewById(R.id.wb);
		userInfo = new UserPrefs(this);
		Display dis = getWindowManager().getDefaultDisplay();
		int width = dis.getWidth();
		int height = dis.getHeight();
		screenWidth = String.valueOf(width);
		screenHeight = String.valueOf(height);
		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		backButton.setOnClickListener(new FinishClickListener(
				ClassFormFragment.this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		// With a 720x1280 screen and user id "7", the query ends "&w=720&h=1280&userid=7".
		webView.loadUrl(AppConfig.baseUrl + "yjkkcb/?" + "appkey="
				+ AppConfig.appKey + "&w=" + screenWidth + "&h=" + screenHeight
				+ "&userid=" + userInfo.getUserId());
		DisplayMetrics dm = getResources().getDisplayMetrics();
		System.out.println("Width = " + width);
		System.out.println("Height = " + height);
		webView.setWebViewClient(new SameWindowWebViewClient(
				ClassFormFragment.this));
		WebSettings settings = webView.getSettings();
		int densityDpi = dm.densityDpi;
		// 下面这段代码 的作用是保持网页的自适应
		if (densityDpi == 240) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == 160) {
			settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		// A wide viewport with overview mode loads the page zoomed out to the width of the
		// WebView.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
	}
}
