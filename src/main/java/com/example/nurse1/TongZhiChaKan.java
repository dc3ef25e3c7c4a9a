/*
 * Shows the user's notices. onCreate reads the user id and phone from UserPrefs and sizes the
 * delete dialog, then initViews sends the first page request to the "notice" endpoint, whose reply
 * goes to TongZhiListCallback. The static fields are shared state that other classes read, such as
 * the chosen noticeId, and pageIndex lives on across instances of this activity. The back key
 * resets paging and finishes the activity with result code 1.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.ContractInfo;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import dialog.CustomDialog;

import java.util.ArrayList;

/**
 * Notice list screen. noticeId and noticeVisitTime are static so the detail screen can read the chosen
 * notice directly; TongZhiXiangQing takes TongZhiChaKan.noticeId instead of an intent extra.
 */
public class TongZhiChaKan extends Activity implements XListViewListener {
	public static String noticeId;

	ArrayList<ContractInfo> noticeList;

	XListView listView;
	TongZhiAdapter noticeAdapter;
	AsyncHttpClient httpClient;
	Handler handler;
	public static int totalCount = 0;
	public static int unreadCount = 0;
	public static String noticeVisitTime;
	/**
	 * This is the page number sent with each request. It starts at 1 and goes back to 1 on the
	 * back key.
	 */
	int page = 1;
	String updateTime;
	public static String defaultPage = "1";
	LinearLayout emptyLayout;
	ImageView emptyImage;
	/**
	 * Because pageIndex is static it keeps its value between openings of this screen, which is why
	 * the back key zeroes it explicitly.
	 */
	static int pageIndex = 0;
	private boolean initialized = true;
	String userId;
	String phone;
	private UserPrefs userInfo;
	private ImageView backButton;
	private ArrayList tempList = new ArrayList();

	CustomDialog deleteDialog;

	int dialogWidth;

	/**
	 * Sends one page request. The page number goes out as a decimal string, so page 2 is sent as
	 * "2". TongZhiListCallback handles the reply.
	 */
	final void loadNotices() {
		// httpClient, userId and phone must already be set when this runs, which onCreate ensures
		// before it calls initViews.
		LoadingDialog.showLoading(this);
		RequestParams params = new RequestParams();
		System.out.println(userId + "" + phone);
		String pageIndexStr = Integer.toString(page);
		pageIndexStr = String.valueOf(page);
		System.out.println("456456456465" + pageIndexStr);
		params.put("page", pageIndexStr);
		params.put("time", updateTime);
		params.put("userid", userId);
		params.put("phone", phone);
		params.put("appkey", AppConfig.appKey);
		System.out.println("1111");

		httpClient.post(AppConfig.baseUrl + "notice", params, new TongZhiListCallback(this));

	}

	private void initViews() {
		// The request goes out before the list, adapter, handler and click listeners below are
		// assigned, and the reply arrives asynchronously after them.
		loadNotices();
		emptyLayout = (LinearLayout) findViewById(R.id.xianshi);
		emptyImage = (ImageView) findViewById(R.id.zanwushuju);
		noticeList = new ArrayList();
		listView = (XListView) findViewById(R.id.listview);
		// With both pull gestures disabled, the XListView starts without the refresh and load-more
		// triggers that call onRefresh and onLoadMore.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		noticeAdapter = new TongZhiAdapter(TongZhiChaKan.this, TongZhiChaKan.this,
				noticeList);
		listView.setAdapter(noticeAdapter);
		backButton = (ImageView) findViewById(R.id.info_back);
		backButton.setOnClickListener(new TongZhiCloseListener(this));
		listView.setXListViewListener(this);
		handler = new TongZhiListHandler(this);
		// This replaces the client that onCreate created and that the first loadNotices call used.
		httpClient = new AsyncHttpClient();
		System.out.println("123123123123123");
		userInfo = new UserPrefs(getApplicationContext());

		listView.setOnItemClickListener(new TongZhiItemClickListener(this));
	}

	/**
	 * Both indicators are stopped, so this works after either a refresh or a load-more.
	 */
	final void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// The refresh task runs one second later on the TongZhiListHandler created in initViews.
		handler.postDelayed(new TongZhiRefreshTask(this), 1000);
	}

	@Override
	public void onLoadMore() {
		// The load-more task is also delayed by 1000 ms on the same handler.
		handler.postDelayed(new TongZhiLoadMoreTask(this), 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tonzhichakan);
		httpClient = new AsyncHttpClient();
		System.out.println("123123123123123");
		userInfo = new UserPrefs(getApplicationContext());
		userId = userInfo.getUserId();
		phone = userInfo.getPhoneNum();
		// The delete dialog is 50 px narrower than the screen, so a 720 px wide display gives 670.
		dialogWidth = getWindowManager().getDefaultDisplay().getWidth() - 50;
		initViews();

	}

	// 点击返回按钮回到上一页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Paging is reset before finishing, so the next opening of the list starts again from
			// page 1 and index 0.
			page = 1;
			pageIndex = 0;

			// The result code must be set before finish() so that the calling activity receives 1.
			setResult(1);
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
