/*
 * Shows the posting notice. It reuses the kechengbiao layout, sets the title, wires the back image
 * to NoticeCloseListener, and loads AppConfig.noticeUrl in a WebView. The WebView has JavaScript
 * on, no caching, zoom and wide-viewport overview mode, and passes page events to
 * NoticeWebViewClient.
 */
package com.example.nurse1;

import android.annotation.SuppressLint;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.nurse1.base.BaseActivity;

/**
 * 发表须知
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class PublishNotice extends BaseActivity {

	private WebView webView;
	private ImageView backButton;
	private TextView titleView;

	@Override
	public void initLayout() {
		setContentView(R.layout.kechengbiao);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("发表须知");
		webView = (WebView) findViewById(R.id.wb);
		helper = new UserPrefs(this);
		// The display width and height are only printed to standard output.
		Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
		int width = defaultDisplay.getWidth();
		int height = defaultDisplay.getHeight();
		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		backButton.setOnClickListener(new NoticeCloseListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// LOAD_NO_CACHE fetches the page from the network on every load, so changes to the notice
		// appear at once.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.requestFocus();
		webView.loadUrl(AppConfig.noticeUrl);
		getResources().getDisplayMetrics();
		System.out.println("Width = " + width);
		System.out.println("Height = " + height);
		webView.setWebViewClient(new NoticeWebViewClient(this));
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}

	@Override
	public void initExtras() {

	}
}
