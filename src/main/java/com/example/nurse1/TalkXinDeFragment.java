/*
 * Shows a server page in a WebView. The URL is built from AppConfig's base URL, the app key, the
 * screen width and height in pixels and the stored user id. The page loads with JavaScript on and
 * caching off. The default zoom is chosen from the display density, and the back key walks the
 * WebView history before it leaves the activity.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;

public class TalkXinDeFragment extends Activity {
	private String fragmentTag = "ClassFormFragment";

	private TextView titleView;
	private ImageView backButton;
	/**
	 * Width and height are kept as strings because they are only used to build the query string of
	 * the page URL.
	 */
	String screenWidth;
	String screenHeight;
	WebView webView;
	private UserPrefs userInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kechengbiao);
		webView = (WebView) this.findViewById(R.id.wb);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("心得交流");
		userInfo = new UserPrefs(TalkXinDeFragment.this);
		Display display = getWindowManager().getDefaultDisplay();
		// Display.getWidth and getHeight return raw pixels, so a 720 by 1280 screen yields 720 and
		// 1280.
		int width = display.getWidth();
		int height = display.getHeight();
		screenWidth = String.valueOf(width);
		screenHeight = String.valueOf(height);

		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		backButton.setOnClickListener(new TalkBackClickListener(this));

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		// With those numbers the URL ends in "&w=720&h=1280&userid=" followed by the id that
		// UserPrefs returns, with the values appended as they are.
		String url = AppConfig.baseUrl + "xdjl/?appkey=" + AppConfig.appKey + "&w="
				+ screenWidth + "&h=" + screenHeight + "&userid=" + userInfo.getUserId();
		webView.loadUrl(url);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		System.out.println("Width = " + width);
		System.out.println("Height = " + height);

		webView.setWebViewClient(new TalkWebViewClient(this));

		int mDensity = dm.densityDpi;

		// Only densities of exactly 240 and 160 dpi get FAR and MEDIUM. Every other value, such as
		// 120 or 320, falls to CLOSE.
		if (mDensity == 240) {

			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		} else if (mDensity == 160) {

			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else {

			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

		}
		// A wide viewport together with overview mode lets the page set its own layout width and
		// then be zoomed out to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press with WebView history goes back one page and returns true to consume the
		// key. Without history, and for every other key, default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		return super.onKeyDown(keyCode, event);
	}
}
