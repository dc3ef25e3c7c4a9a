/*
 * Test screen that fetches notice pages from the server's "notice" endpoint into an XListView and
 * handles pull refresh and load-more with tasks delayed by two seconds. onCreate builds the HTTP
 * client and calls loadNotices, whose posts are answered asynchronously through TestDataCallback;
 * the pull callbacks post their tasks on the handler created at the end of onCreate.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class CeShi extends Activity implements XListViewListener {

	private UserPrefs userInfo;
	int pageNumber = 0;
	private XListView listView;
	private Handler handler;
	private AsyncHttpClient httpClient;
	String lastTime;
	int loadCount = 1;
	static int requestCount = 0;
	ArrayList items;
	NoticeListAdapter adapter;
	private String[] genderOptions = { "男", "女" };
	private int[] successIcons = { R.drawable.chenggongliepin,
			R.drawable.chenggongliepin, R.drawable.chenggongliepin,
			R.drawable.chenggongliepin, R.drawable.chenggongliepin };

	final void loadNotices() {
		// Each pass increments pageNumber twice and sends the value read by the second increment:
		// starting at 0, the two passes send pages "1" and "3" and leave pageNumber at 4.
		for (int i = 0; i != 2; i++) {
			RequestParams params = new RequestParams();
			String s = Integer.toString(pageNumber++);
			s = String.valueOf(pageNumber++);
			System.out.println("g=" + s);
			params.put("page", s);
			params.put("time", lastTime);
			params.put("userid", "11064");
			params.put("phone", "13333333333");
			params.put("appkey", AppConfig.appKey);
			System.out.println("1111");
			httpClient.post(AppConfig.baseUrl + "notice", params,
					new TestDataCallback(this));
		}
	}

	private void setupExtras() {
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The refresh label shows the fixed text "刚刚" and not a clock time.
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Runs TestRefreshRunnable after 2000 ms on the handler created in onCreate, which runs on
		// the main thread.
		handler.postDelayed(new TestRefreshRunnable(this), 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new PageUpdateTask(this), 2000);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tonzhichakan);
		items = new ArrayList();
		httpClient = new AsyncHttpClient();
		userInfo = new UserPrefs(getApplicationContext());
		loadNotices();
		listView = ((XListView) findViewById(R.id.listview));
		listView.setPullLoadEnable(true);
		adapter = new NoticeListAdapter(this, this.items);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		handler = new Handler();
		setupExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
