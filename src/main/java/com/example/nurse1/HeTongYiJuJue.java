/*
 * Displays a refused contract with no agree or refuse controls. A WebView loads
 * HeTongChaKan.contractUrl, a static that must be set before this screen starts. The back image
 * gets YiJuJueCloseListener, and Umeng analytics are told when the page starts and ends.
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

/**
 * 已拒绝的合同展示
 */
public class HeTongYiJuJue extends Activity {
	/**
	 * 加载合同地址的 WebView
	 */
	private WebView wb;
	private ImageView fanhui ;
	private UserPrefs userSession;
	private String userId;
	private AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yijujue);
		this.httpClient = new AsyncHttpClient();
		userSession=new UserPrefs(getApplicationContext());
		this.httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
		wb = (WebView) findViewById(R.id.wb);

		userSession = new UserPrefs(this);
		fanhui = (ImageView) findViewById(R.id.fanhuiimg);
		//获得屏幕宽和高

		Display display =getWindowManager().getDefaultDisplay();


		int width = display.getWidth();
		int height = display.getHeight();
		userId = userSession.getUserId();

		fanhui.setOnClickListener(new YiJuJueCloseListener(this));

		wb.getSettings().setJavaScriptEnabled(true);
		wb.getSettings().setDefaultTextEncodingName("utf-8");

		wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 去掉缓存
		wb.getSettings().setLoadWithOverviewMode(true);
		wb.getSettings().setBuiltInZoomControls(true);
		wb.getSettings().setSupportZoom(true);
		wb.requestFocus();
		// The URL is read from the static field once, at creation; a later change to that field
		// does not reload this page.
		wb.loadUrl(HeTongChaKan.contractUrl);

		wb.setWebViewClient(new YiJuJueWebClient(this));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		System.out.println("Width = " + width);
		System.out.println("Height = " + height);

		// 240 dpi gives FAR, 160 gives MEDIUM, and any other density gives CLOSE.
		int densityDpi = dm.densityDpi;
		if (densityDpi == 240) {
			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		} else if (densityDpi == 160) {

			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else {

			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}

		// A wide viewport plus overview mode fits the whole page width on screen when it first
		// loads.
		wb.getSettings().setUseWideViewPort(true);
		wb.getSettings().setLoadWithOverviewMode(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The matching page name in onPause lets Umeng pair the start and end of the visit.
		MobclickAgent.onPageStart("HeTongYiJuJue");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HeTongYiJuJue");
		MobclickAgent.onPause(this);
	}
}
