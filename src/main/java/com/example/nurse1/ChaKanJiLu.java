/*
 * Shows the user's job application records in an XListView and keeps each record's status in step
 * with the detail screen. Each onResume posts applied_jobs_list for currentPage with the appkey,
 * phone and user id from UserPrefs, and JobListResponseHandler handles the reply. When a detail
 * screen returns, onActivityResult writes the returned status into the matching DetailEntity and
 * passes the list back to the adapter. initViews switches off pull refresh and pull load, and
 * onRefresh does nothing.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.example.adapter.ChajiluAdapter;
import com.example.config.AppConfig;
import com.example.entity.DetailEntity;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.client.params.ClientPNames;

import java.util.ArrayList;

public class ChaKanJiLu extends Activity implements XListViewListener {
	private UserPrefs userInfo;
	private AsyncHttpClient httpClient;
	/**
	 * The last page that onLoadMore has requested; a new request is made only when currentPage
	 * moves ahead of it.
	 */
	private int requestedPage = 1;
	XListView jobListView;
	ChajiluAdapter jobAdapter;
	ArrayList jobItems;
	private ImageView backButton;
	String displayWidth;
	String displayHeight;
	String timeStamp = "";
	String messageLog;
	String logTag = "ChaKanJiLu";
	ImageView emptyView;
	int currentPage = 1;

	private void requestJobList() {

		LoadingDialog.show(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("phone", userInfo.getPhoneNum());
		params.put("userid", userInfo.getUserId());
		params.put("page", String.valueOf(currentPage));
		params.put("time", timeStamp);
		Log.e(logTag, "到这一步传递数据");
		Log.e(logTag, params.toString());

		httpClient.post(AppConfig.baseUrl + "applied_jobs_list", params,
				new JobListResponseHandler(this));
	}

	final void stopRefreshing() {
		jobListView.stopRefresh();
		jobListView.stopLoadMore();
		// The refresh label shows the current time, formatted for the device with the time only.
		String timestamp = DateUtils.formatDateTime(this,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
		jobListView.setRefreshTime(timestamp);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Both counters start at 1, so nothing is requested until currentPage rises above
		// requestedPage; that page is then recorded and fetched once, and a later call with no new
		// page only stops the indicators.
		if (requestedPage < currentPage) {
			requestedPage = currentPage;
			requestJobList();
		} else {
			stopRefreshing();
		}

	}

	public void initViews() {
		jobItems = new ArrayList();
		userInfo = new UserPrefs(this);
		displayWidth = userInfo.getDisplayW();
		emptyView = (ImageView) findViewById(R.id.zanwushuju);
		emptyView.setVisibility(View.GONE);
		displayHeight = userInfo.getDisplayH();
		jobListView = (XListView) findViewById(R.id.yingpinjilu);
		jobListView.setHeaderDividersEnabled(false);
		jobListView.setFooterDividersEnabled(false);
		jobListView.setPullLoadEnable(false);
		jobListView.setPullRefreshEnable(false);
		jobListView.setXListViewListener(this);
		jobListView.setOnItemClickListener(new ChaKanJiLuItemClickListener(this));

		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		backButton.setOnClickListener(new ChaKanJiLuBackListener(this));
	}

	// 按返回的状态更新对应条目
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A detail closed without a result brings no data, and nothing changes.
		if (data == null) {
			return;
		}
		String status = data.getStringExtra("state");
		Log.e(logTag, "状态" + data.getStringExtra("state") + "id"
				+ data.getStringExtra("position"));
		// position is the list index sent back as text, so "2" selects the third item; a
		// non-numeric value throws NumberFormatException.
		int position = Integer.valueOf(data.getStringExtra("position"))
				.intValue();

		// The returned status text is stored through setState; any status other than these two
		// leaves the item unchanged.
		if (status.equals("已上户")) {
			((DetailEntity) this.jobItems.get(position))
					.setState("已上户");
		} else if (status.equals("已拒绝")) {
			((DetailEntity) this.jobItems.get(position))
					.setState("已拒绝");
		}

		// Passes the whole list so the adapter redraws with the changed status.
		this.jobAdapter.setItemsAndInvalidate(this.jobItems);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chakanjilu);
		initViews();
		// 允许循环重定向
		httpClient = new AsyncHttpClient();
		httpClient.getHttpClient().getParams()
				.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
	}

	@Override
	public void onPause() {
		// umeng
		super.onPause();
		MobclickAgent.onPageEnd("ChaKanJiLu"); // 保证 onPageEnd 在onPause
													// 之前调用,因为 onPause
													// 中会保存信息
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		// umeng
		super.onResume();
		MobclickAgent.onPageStart("ChaKanJiLu"); // 统计页面
		MobclickAgent.onResume(this);
		// Runs on every return to this screen, including the first one after onCreate, so the list
		// for currentPage is fetched again each time.
		requestJobList();
	}
}
