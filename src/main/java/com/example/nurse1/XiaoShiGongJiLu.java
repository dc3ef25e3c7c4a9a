/*
 * Lists the user's own hourly-work records by posting act "wodejilu" with pageIndex to "hourlist",
 * and JiLuListCallback handles each reply. initListeners builds recordList and the XListView with
 * pull-to-refresh on and load-more off. initExtras then wires the inherited title views and sends
 * the first request. A refresh restarts from page 1 after clearing recordList, and load-more asks
 * for the next page.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.nurse1.base.BaseActivity;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.RequestParams;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class XiaoShiGongJiLu extends BaseActivity implements XListViewListener{
	XListView listView;
	ServiceRecordAdapter adapter;
	TextView successOrderView;
	TextView moneyView;
	ImageView emptyImage;
	String orderCount;
	String totalMoney;
	List recordList;
	/**
	 * This is the page number sent with each request. Refresh sets it to 1 and load-more adds one.
	 */
	private int pageIndex = 1;
	AlertDialog dialog;
	
	private void requestRecords() {
		LoadingDialog.showLoading(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("userid", helper.getUserId());
		params.put("resumeid", helper.getResumeId());
		params.put("appfrom", AppConfig.platform);
		params.put("vercode", AppConfig.apiVersion);
		params.put("phone", helper.getPhoneNum());
		params.put("act", "wodejilu");
		params.put("page", pageIndex + "");
		httpClient.post(AppConfig.baseUrl + "hourlist", params, new JiLuListCallback(this));
	}
	
	/**
	 * Both indicators are stopped, and the header shows the current time in the pattern month-day
	 * hour:minute.
	 */
	final void onRefreshComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(System.currentTimeMillis());
		String str = sdf.format(date);
		listView.setRefreshTime(str);
	}
	
	@Override
	public void onRefresh() {
		pageIndex = 1;
		// The old records are dropped before page 1 is requested again, so the list holds only
		// what arrives after the refresh.
		recordList.clear();
		requestRecords();
	}
	
	@Override
	public void onLoadMore() {
		// The counter is raised before the request is sent, so a first load-more after page 1 asks
		// for page 2.
		pageIndex++;
		requestRecords();
	}
	
	@Override
	public void initLayout() {
		setContentView(R.layout.xiaoshigongjilu);
	}
	
	@Override
	public void initData() {
		
	}
	
	@Override
	public void initListeners() {
		recordList = new ArrayList();
		listView = (XListView) findViewById(R.id.xiaoshigongjilu_listview);
		// Load-more starts disabled, so only pull-to-refresh triggers a request from the list.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		adapter = new ServiceRecordAdapter(this);
		listView.setAdapter(adapter);
		successOrderView = (TextView) findViewById(R.id.xiaoshigongjilu_successorder);
		moneyView = (TextView) findViewById(R.id.xiaoshigongjilu_money);
		emptyImage = (ImageView) findViewById(R.id.xiaoshigongjilu_zanwushuju);
	}

	@Override
	public void initExtras() {
		titleLeftImage.setOnClickListener(new JiLuCloseListener(this));
		titleText.setText("我的单");
		// titleLeftImage and titleText come from BaseActivity, and the first page is requested
		// once the list exists.
		requestRecords();
	}
}
