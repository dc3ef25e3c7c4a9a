/*
 * Displays the page whose URL arrives in the intent extra "xyurl". The WebView has JavaScript on,
 * caching off, zoom support and a density-based default zoom. It reports page start and end, along
 * with session resume and pause, to the Umeng MobclickAgent analytics library. It also builds a
 * UserPrefs instance and reads the user id, and it builds an HTTP client set to allow circular
 * redirects.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.helper.UserPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

public class WangQianXieYi extends Activity {

	private ImageView backButton;
	private WebView webView;
	private AsyncHttpClient httpClient;
	private String userId;
	private UserPrefs userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangqianxieyi);
		httpClient = new AsyncHttpClient();
		userInfo = new UserPrefs(getApplicationContext());
		// This sets an Apache HttpClient parameter on the client inside AsyncHttpClient so that
		// redirect chains that revisit a URL are followed.
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);

		
		webView = (WebView) this.findViewById(R.id.wb);
		// userInfo is rebuilt here with the activity as its context, and the user id below is read
		// from this second instance.
		userInfo = new UserPrefs(WangQianXieYi.this);
		
		backButton = (ImageView) this.findViewById(R.id.fanhuiimg);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		userId = userInfo.getUserId();
		backButton.setOnClickListener(new XieYiCloseListener(this));
		
		 
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		
		// getStringExtra returns null when the launching intent carries no "xyurl" extra.
		String url=getIntent().getStringExtra("xyurl");
		webView.loadUrl(url);
		
		webView.setWebViewClient(new XieYiWebViewClient(this));
		DisplayMetrics dm = getResources().getDisplayMetrics();

		System.out.println("Width = " + width);
		System.out.println("Height = " + height);
		
		int mDensity = dm.densityDpi;
		// Exactly 240 dpi maps to FAR and exactly 160 dpi to MEDIUM. Any other density gets CLOSE.
		if (mDensity == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		

	}
	
	@Override
	public void onPause() {
		super.onPause();
		// “WangQianXieYi”为页面名称，可自定义
		MobclickAgent.onPageEnd("WangQianXieYi");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// “WangQianXieYi”为页面名称，可自定义
		MobclickAgent.onPageStart("WangQianXieYi");
		MobclickAgent.onResume(this);
	}
}
