/*
 * Shows a contract in a WebView using the course table layout, retitled "合同详情", and loads the URL
 * passed as the "url" intent extra. The WebView settings match the other contract pages, but this
 * page has no analytics calls.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.helper.UserPrefs;

/**
	 * 合同详情页面
	 */
	public class HeTongXiangQingAcitvity extends Activity {
		private ImageView backButton ;
		/** 显示的详情地址 */
		private WebView contractWebView;
		private TextView titleView;
		private UserPrefs userSession;
		private String sourceName = "ClassFormFragment";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The layout is shared with the course table, so the title text is set here and the
			// back button uses that layout's zhaopin_back id.
			setContentView(R.layout.kechengbiao);
			titleView = (TextView)findViewById(R.id.title);
			titleView.setText("合同详情");
			contractWebView = (WebView) findViewById(R.id.wb);
			userSession = new UserPrefs(this);
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			backButton = (ImageView) findViewById(R.id.zhaopin_back);
			backButton.setOnClickListener(new XiangQingAcitvityCloseListener(this));
			contractWebView.getSettings().setJavaScriptEnabled(true);
			contractWebView.getSettings().setDefaultTextEncodingName("utf-8");
			contractWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 去掉缓存
			contractWebView.getSettings().setLoadWithOverviewMode(true);
			contractWebView.getSettings().setBuiltInZoomControls(true);
			contractWebView.getSettings().setSupportZoom(true);
			contractWebView.requestFocus();
			Log.e("url", getIntent().getStringExtra("url"));
			// The caller must supply "url"; it is logged first and then loaded.
			contractWebView.loadUrl(getIntent().getStringExtra("url"));
			DisplayMetrics dm = getResources().getDisplayMetrics();
			System.out.println("Width = " + width);
			System.out.println("Height = " + height);
			contractWebView.setWebViewClient(new XiangQingAcitvityWebClient(this));
			// Density sets the default zoom: 240 dpi gives FAR, 160 gives MEDIUM, and any other
			// value, such as 480, gives CLOSE.
			int densityDpi = dm.densityDpi;
			if (densityDpi == 240) {
				contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

			} else if (densityDpi == 160) {

				contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

			} else {

				contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
			}
			// The page is laid out at its own wide width and then scaled down to fit the screen.
			contractWebView.getSettings().setUseWideViewPort(true);
			contractWebView.getSettings().setLoadWithOverviewMode(true);
		}

	}
