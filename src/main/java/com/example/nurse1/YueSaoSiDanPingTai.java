/*
 * A list of private orders. Each onResume sets up an XListView, resets paging to page 1, clears
 * dataList and posts to "private_order_list" with page and time; YueSaoSiDanPingTaiLoadCallback
 * handles the reply. onLoadMore fetches a further page only when requestedPage has moved past
 * pageNumber, otherwise it just stops the list's loading state. A confirm dialog shows agree or
 * refuse text according to confirmAction, and refuseOrder posts the current poid to "po_refuse".
 */
package com.example.nurse1;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.client.params.ClientPNames;

import java.util.ArrayList;

public class YueSaoSiDanPingTai extends Activity implements XListViewListener {

	private UserPrefs userSession;
    String tag = "YueSaoSiDanPingTai";
    /**
     * The page last requested; onLoadMore compares it with requestedPage, and both are reset to 1
     * in onResume.
     */
    private int pageNumber = 1;
    int selectedPosition;
	/**
	 * The page number sent as "page" by requestOrderList.
	 */
	int requestedPage = 1;
	/**
	 * Sent as "time" with every list request; it starts empty.
	 */
	String requestTime = "";
	XListView listView;
	OrderListAdapter listAdapter;
	ArrayList dataList;

	String displayWidth;
	String displayHeight;
	String selectedPrice;
	String poid;
	String unusedRefuseText;
	ImageView emptyView;
	private ImageView backButton;
	
	private AsyncHttpClient httpClient;
	
	//确认对话框
	AlertDialog confirmDialog;
	private int dialogWidth;
	/**
	 * Picks the dialog message: 1 shows the agree question, 2 the refuse question, and any other
	 * value leaves the layout's own text.
	 */
	int confirmAction = 1;
	
	public void initViews() {
		
		// Dialog width in pixels is the screen width minus 50, e.g. 720 gives 670.
		dialogWidth = getWindowManager().getDefaultDisplay().getWidth() - 50;
		userSession = new UserPrefs(this);
        displayWidth = userSession.getDisplayW();
        displayHeight = userSession.getDisplayH();    
        emptyView = (ImageView)findViewById(R.id.zanwushuju);
        // Hidden at start; only other code can show it.
        emptyView.setVisibility(View.GONE);
        backButton = (ImageView)findViewById(R.id.zhaopin_back);			
		backButton.setOnClickListener(new YueSaoSiDanPingTaiBackListener(this));	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuesaosidanpingtai);
		initViews();
		
		httpClient = new AsyncHttpClient();
        // Lets the Apache client behind AsyncHttpClient follow redirects that come back to a URL
        // already visited.
        httpClient.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
	}
    
    @Override
	public void onResume() {
		super.onResume();
		//初始化LISTVIEW
		listView = (XListView) findViewById(R.id.yingpinjilu);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		// Pull-to-refresh and load-more start disabled; the listener below still receives the
		// events if they are switched on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		
		
		// Both counters return to 1, so the first request after resume asks for page 1.
		requestedPage = 1;
		pageNumber = 1;
		
		//清空记录集合
		dataList = new ArrayList();
		
		//请求网络
        requestOrderList();
        //友盟统计
		MobclickAgent.onPageStart("YueSaoSiDanPingTai");
		MobclickAgent.onResume(this);
	}
	
	//友盟统计暂停的方法
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("YueSaoSiDanPingTai");
	    MobclickAgent.onPause(this);
	}

    // 刷新事件数据接口
	@Override
	public void onRefresh()
	{

	}
	
	//加载事件数据接口，当前页小于请求页时请求数据，否则停止加载
	@Override
	public void onLoadMore()
	{
		// E.g. pageNumber 1 and requestedPage 2: pageNumber becomes 2 and page 2 is requested;
		// when the two are equal, only the loading state is stopped and no request is sent.
		if (pageNumber < requestedPage) {
			pageNumber = requestedPage;
			Log.e(tag, "currentPage" + pageNumber);
			requestOrderList(); 
		}else{
			Log.e(tag, "sssssssssssssssssss");
			refreshList();
		}		
	}
	
	/**
	 * 拒绝上户的请求
	 */
	final void refuseOrder() {
		// The loading dialog is shown before the post; the request sends whatever poid holds at
		// call time.
		LoadingDialog.show(this);
		/**
		 * 请求参数
		 */
	    RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("phone", userSession.getPhoneNum());
		params.put("poid", poid);
		params.put("userid",userSession.getUserId());
		Log.e(tag, "到这一步传递数据");
		Log.e("poid", "poid"+poid);
		Log.e(tag, params.toString());
		/**
		 * 请求地址
		 */
		String url = AppConfig.baseUrl + "po_refuse";	
		// Asynchronous; YueSaoSiDanRefuseCallback gets this activity to act on the reply.
		httpClient.post(url, params, new YueSaoSiDanRefuseCallback(this));
	}

	//显示确认dialog的方法
	final void showConfirmDialog() {
		// The view is set after show(), because AlertDialog installs its own content when it is
		// first shown and would replace a view set earlier.
		confirmDialog = new AlertDialog.Builder(this).create();
		View view = LayoutInflater.from(this).inflate(R.layout.quedingyingpin, null);
		confirmDialog.show();
		confirmDialog.setContentView(view);
		confirmDialog.getWindow().setGravity(Gravity.CENTER);
		// Fixed width from initViews, with height wrapped to the content.
		confirmDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView messageView = (TextView)view.findViewById(R.id.context_msg);
		if (confirmAction == 1) {
			messageView.setText("确定同意上户？");
		} else if (confirmAction == 2) {
			messageView.setText("确定拒绝上户？");
		}
		Button confirmButton = (Button)view.findViewById(R.id.queding);
		Button cancelButton = (Button)view.findViewById(R.id.quxiao);
		// Both buttons' listeners get this activity; a new dialog and new listeners are made on
		// each call.
		confirmButton.setOnClickListener(new YueSaoSiDanConfirmListener(this));
		cancelButton.setOnClickListener(new YueSaoSiDanDismissListener(this));
	}
	

	/**
	 * 请求网络传参数
	 */
	private void requestOrderList() {
		// requestedPage and requestTime are read at call time, so onLoadMore updates them before
		// calling here.
		LoadingDialog.show(this);
        /**
		 * 请求参数
		 */
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("phone", userSession.getPhoneNum());
		params.put("userid", userSession.getUserId());
		params.put("page", requestedPage+"");
		params.put("time", requestTime);
		Log.e(tag, "到这一步传递数据");
		Log.e(tag, params.toString());
		
		/**
		 * 请求地址
		 */
		 String url = AppConfig.baseUrl + "private_order_list";	
		//请求服务器
		httpClient.post(url, params, new YueSaoSiDanPingTaiLoadCallback(this));		
	}
	
	/**
	 * 停止刷新和加载更多
	 * 更新刷新时间
	 */
	final void refreshList() {
		// Ends both list animations, whichever one was running.
		listView.stopRefresh();
		listView.stopLoadMore();
		// FORMAT_SHOW_TIME formats only the current time of day, shown as the refresh label.
		String timeText = DateUtils.formatDateTime(this,System.currentTimeMillis(),DateUtils.FORMAT_SHOW_TIME);
		listView.setRefreshTime(timeText);
	}
	
}
