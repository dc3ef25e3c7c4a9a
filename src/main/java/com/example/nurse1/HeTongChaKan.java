/*
 * Lists the user's contracts and private orders in one pull-to-refresh XListView, whose header
 * holds a banner and a two-button tab group. The static currentTab picks which list onRefresh and
 * onLoadMore act on. A value of 1 drives page and requestContractList against "contract_list"; any
 * other value drives page2 and requestOrderList against "private_order_list". Both requests show
 * the loading dialog and hand the response to a page callback that receives this activity, and
 * finishRefresh stops both XListView indicators. The contract list is requested once during setup,
 * and finish() sets currentTab back to 1.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 合同查看
 */
public class HeTongChaKan extends Activity implements XListViewListener {
	/**
	 * xlistView
	 */
	XListView hetongListView;

	/**
	 * 合同订单列表
	 */
	ArrayList hetongItems;
	/**
	 * Both lists are created empty in initViews and passed to one ContractAdapter; a refresh
	 * clears only the list of the current tab.
	 */
	ArrayList dingdanItems;

	/**
	 * 请求参数 time
	 */
	String filterTime;
	String dingdanFilterTime = "";

	private int page = 1;  //合同页数
	private int page2 = 1;  //订单页数

	boolean contractsHaveMore = false;
	boolean ordersHaveMore = false;

	/**
	 * Static so the agreed and refused contract screens can load it without an intent extra; it
	 * must be set before either of them starts.
	 */
	public static String contractUrl; // 已同意、已拒绝页面加载的合同地址

	ContractAdapter hetongAdapter;

	ImageView zanwushuju;
	private UserPrefs userSession;
	private AsyncHttpClient httpClient;
	private String userId;
	private String phone;
	private ImageView fanhui;
	public static String contractStatus;
	public static String contractId;
	
	/**
	 * Static, so the chosen tab outlives this instance until finish() resets it to 1.
	 */
	public static int currentTab = 1;	//1合同2订单

	public static int defaultTab = 0;

	private static int loadCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hetongchakan);
		httpClient = new AsyncHttpClient();
		System.out.println("123123123123123");
		userSession=new UserPrefs(getApplicationContext());
		userId=userSession.getUserId();
		phone=userSession.getPhoneNum();
		initViews();

	}

	private void initViews() {
		requestContractList();

		zanwushuju = (ImageView) findViewById(R.id.zanwushuju);
		
		fanhui = (ImageView) findViewById(R.id.info_back);

		hetongItems = new ArrayList();
		dingdanItems = new ArrayList();

		hetongListView = (XListView) findViewById(R.id.hetonglistview);

		// 显示更多关闭
		hetongListView.setPullLoadEnable(false);
		// 下拉刷新 打开
		hetongListView.setPullRefreshEnable(true);

		hetongListView.setXListViewListener(this);
		hetongAdapter = new ContractAdapter(HeTongChaKan.this,
				hetongItems, dingdanItems);
		hetongListView.setAdapter(hetongAdapter);

		LayoutInflater  inflater = getLayoutInflater();   
		// The header layout is inflated into a plain LinearLayout container, and the banner and
		// tab views are then looked up in that container rather than in the activity.
		headerView = new LinearLayout(this);
		inflater.inflate(R.layout.hetong_header,headerView);                                 
		hetongListView.addHeaderView(headerView);
		headImage = (ImageView) headerView.findViewById(R.id.banner);
		tabGroup = (RadioGroup) headerView.findViewById(R.id.hetong_rg);
		hetongRadioButton = (RadioButton) headerView.findViewById(R.id.hetong_rb1);
		dingdanRadioButton = (RadioButton) headerView.findViewById(R.id.hetong_rb2);
		//checkedChangeListener
		tabGroup.setOnCheckedChangeListener(checkedChangeListener);
		headImage.setOnClickListener(new OpenYueSaoClickListener(this));

		fanhui.setOnClickListener(new ChaKanCloseListener(this));

		//列表项的点击事件
		hetongListView.setOnItemClickListener(new ContractItemClickListener(this));

	}

	private ImageView headImage ; //大图
	private LinearLayout headerView;
	
	private RadioGroup tabGroup;
	RadioButton hetongRadioButton ,dingdanRadioButton;
	
	/**
	 * 请求合同列表
	 */
	final void requestContractList() {

		LoadingDialog.show(this);

		RequestParams params = new RequestParams();

		// Sent as a string; it starts at 1, goes back to 1 on refresh and grows by one with each
		// load-more.
		params.put("page", String.valueOf(page));

		params.put("time", filterTime);
		params.put("userid", userId);
		params.put("phone", phone);
		params.put("appkey", AppConfig.appKey);
		params.put("appfrom",AppConfig.platform);
		params.put("banbenhao",AppConfig.apiVersion);									//版本号	

		String shoucangUrl = AppConfig.baseUrl+"contract_list";

		httpClient.post(shoucangUrl, params, new ContractPageCallback(this));    

	}

	/**
	 * 请求订单列表
	 */
	final void requestOrderList() {

		LoadingDialog.show(this);

		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		// Unlike the contract request, phone and userid are read from preferences on each call,
		// and no appfrom or banbenhao field is sent.
		params.put("phone", userSession.getPhoneNum());
		params.put("userid", userSession.getUserId());

		params.put("page", String.valueOf(page2));

		params.put("time", dingdanFilterTime);

		Log.e("params", params.toString());
		String pairLstUrl = AppConfig.baseUrl+"private_order_list";

		httpClient.post(pairLstUrl, params, new PoOrderPageCallback(
				HeTongChaKan.this));
	} 

	/**
	 * 结束刷新和加载更多
	 */
	final void finishRefresh() {
		hetongListView.stopRefresh();
		hetongListView.stopLoadMore();

		// The label shows the month, day, hour and minute at which loading ended; java.sql.Date
		// extends java.util.Date, so SimpleDateFormat accepts it.
		String nowTime = new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis()));
		hetongListView.setRefreshTime(nowTime);
	}

	/**
	 * 下拉刷新合同 或 订单
	 */
	@Override
	public void onRefresh() {

		if (currentTab == 1) {
			// The page goes back to 1 and the list is emptied before the request, so page 1 rows
			// start from an empty list.
			page = 1;
			hetongItems.clear();
			requestContractList();
		} else {
			page2 = 1;
			dingdanItems.clear();
			requestOrderList();
		}
	}

	/**
	 * 加载更多合同 或 订单
	 */
	@Override
	public void onLoadMore() {

		// 重新加载数据,page+1
		if (currentTab == 1) {
			// The counter moves before the request, so the request asks for the next page: after
			// page 1, a load-more posts page=2.
			page++;
			requestContractList();
		} else {
			page2++;
			requestOrderList();
		}
	}

	/**
	 * 点击返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish() is called here so that the override below resets currentTab;
			// super.onKeyDown still runs afterwards.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so the next time this screen opens it starts on the contract
		// tab.
		currentTab = 1;		//恢复默认显示合同
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * tab 的切换
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new ContractTabListener(this);
}
