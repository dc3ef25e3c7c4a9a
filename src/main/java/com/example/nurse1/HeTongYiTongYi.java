/*
 * Displays an agreed contract with no agree or refuse controls. A WebView loads the static
 * HeTongChaKan.contractUrl with the same settings as the refused-contract page. onResume and
 * onPause report the page to Umeng analytics.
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
 * 已同意的合同展示
 */
public class HeTongYiTongYi extends Activity {
	/**
	 * 加载合同地址的 WebView
	 */
	private ImageView backButton ;
	private ImageView secondBackButton ;
	private WebView contractWebView;
	private UserPrefs userSession;
	private String userId;
	private AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both back-button fields look up fanhuiimg in this layout.
		setContentView(R.layout.yitongyi);
		this.httpClient = new AsyncHttpClient();
		userSession=new UserPrefs(getApplicationContext());
		this.httpClient.getHttpClient().getParams()
		.setParameter("http.protocol.allow-circular-redirects", true);
		contractWebView = (WebView) findViewById(R.id.wb);

		userSession = new UserPrefs(this);
		backButton = (ImageView) findViewById(R.id.fanhuiimg);
		//获得屏幕宽和高
		Display display =getWindowManager().getDefaultDisplay();


		int width = display.getWidth();
		int height = display.getHeight();
		userId = userSession.getUserId();

		backButton.setOnClickListener(new YiTongYiCloseListener(this));

		contractWebView.getSettings().setJavaScriptEnabled(true);
		contractWebView.getSettings().setDefaultTextEncodingName("utf-8");

		contractWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 去掉缓存
		contractWebView.getSettings().setLoadWithOverviewMode(true);
		contractWebView.getSettings().setBuiltInZoomControls(true);
		contractWebView.getSettings().setSupportZoom(true);
		contractWebView.requestFocus();
		// The URL must be set in HeTongChaKan before this screen starts; it is read once here and
		// is not reloaded on resume.
		contractWebView.loadUrl(HeTongChaKan.contractUrl);

		contractWebView.setWebViewClient(new YiTongYiWebClient(this));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		System.out.println("Width = " + width);
		System.out.println("Height = " + height);

		// 240 dpi gives FAR, 160 gives MEDIUM, and other densities, such as 320, give CLOSE.
		int densityDpi = dm.densityDpi;
		if (densityDpi == 240) {
			contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		} else if (densityDpi == 160) {

			contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else {

			contractWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}

		// Overview mode is set both before and after loading; together with the wide viewport, the
		// page lays out at its own width and is scaled to fit.
		contractWebView.getSettings().setUseWideViewPort(true);
		contractWebView.getSettings().setLoadWithOverviewMode(true);

		// Same view id as backButton, so this listener replaces YiTongYiCloseListener. Only
		// YiTongYiBackListener runs on click.
		secondBackButton = (ImageView) findViewById(R.id.fanhuiimg);
		secondBackButton.setOnClickListener(new YiTongYiBackListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name matches the one in onPageEnd, so Umeng counts one visit per start and end
		// pair.
		MobclickAgent.onPageStart("HeTongYiTongYi");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HeTongYiTongYi");
		MobclickAgent.onPause(this);
	}

}
