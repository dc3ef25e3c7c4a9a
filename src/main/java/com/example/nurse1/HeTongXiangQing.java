/*
 * Shows one contract page in a WebView, with agree and refuse buttons beside an agreement
 * checkbox. The URL comes from the "contract_url" intent extra. JavaScript is on, caching is off,
 * zoom is allowed, and the default zoom follows screen density. The checkbox starts checked with
 * agreeState "1", and the agree, refuse and checkbox listeners each receive this activity.
 * onResume and onPause report the page to Umeng analytics.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.example.helper.UserPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 合同详情
 */
public class HeTongXiangQing extends Activity {
	/**
	 * 加载合同地址的 WebView
	 */
	private WebView wb;
	private ImageView fanhui ;
	private ImageView tongyi,jujue;
	CheckBox checkBox;
	private String contractUrl;
	private UserPrefs userSession;
	String userId;
	String phone;
	AsyncHttpClient httpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hetongxiangqing);
		// The caller must supply "contract_url"; later in this method it is loaded into the
		// WebView and logged.
		contractUrl = getIntent().getStringExtra("contract_url");  //获得上一个activity传入的值。
		this.httpClient = new AsyncHttpClient();
		userSession=new UserPrefs(getApplicationContext());
		this.httpClient.getHttpClient().getParams()
		.setParameter("http.protocol.allow-circular-redirects", true);
		wb = (WebView) findViewById(R.id.wb);
		userId=userSession.getUserId();
		phone = userSession.getPhoneNum();

		userSession = new UserPrefs(this);
		fanhui = (ImageView) findViewById(R.id.fanhuiimg);
		checkBox = (CheckBox) findViewById(R.id.xuanzhe);
		tongyi = (ImageView) findViewById(R.id.tongyiwangqian);
		jujue = (ImageView) findViewById(R.id.jujuewangqian);
		//获得屏幕宽和高
		
		Display display =getWindowManager().getDefaultDisplay();
		// The box is checked before its listener is attached, so this setup does not fire
		// AgreementCheckListener, and agreeState is set to "1" by hand to match it.
		checkBox.setChecked(true);
		agreeState= "1";
		tongyi.setOnClickListener(new AgreeClickListener(this));
		jujue.setOnClickListener(new RefuseClickListener(this));
		int width = display.getWidth();
		int height = display.getHeight();
		sessionUserId = userSession.getUserId();

		checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this));

		fanhui.setOnClickListener(new XiangQingCloseListener(this));

		wb.getSettings().setJavaScriptEnabled(true);
		wb.getSettings().setDefaultTextEncodingName("utf-8");

		wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 去掉缓存
		wb.getSettings().setLoadWithOverviewMode(true);
		wb.getSettings().setBuiltInZoomControls(true);
		wb.getSettings().setSupportZoom(true);
		wb.requestFocus();
		wb.loadUrl(contractUrl);
		Log.e("contract_url", contractUrl);

		wb.setWebViewClient(new XiangQingWebClient(this));

		DisplayMetrics dm = getResources().getDisplayMetrics();
		System.out.println("Width = " + width);
		System.out.println("Height = " + height);

		int densityDpi = dm.densityDpi;
		// 240 and 160 are the high and medium density buckets: 240 dpi gets FAR, 160 gets MEDIUM,
		// and any other value, such as 320, gets CLOSE.
		if (densityDpi == 240) {
			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

		} else if (densityDpi == 160) {

			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		} else {

			wb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}

		// A wide viewport with overview mode lays the page out at its own width and then zooms out
		// to fit the screen.
		wb.getSettings().setUseWideViewPort(true);
		wb.getSettings().setLoadWithOverviewMode(true);
	}
	
	String agreeState = "0";
	private String sessionUserId;

	@Override
	public void onResume() {
		super.onResume();
		// The same page name goes to onPageStart and onPageEnd, so Umeng can pair them into one
		// visit.
		MobclickAgent.onPageStart("HeTongXiangQing");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HeTongXiangQing");
		MobclickAgent.onPause(this);
	}
}
