/*
 * Shows hourly-work orders as pages in a JazzyViewPager. The BaseActivity hooks split setup into
 * steps. initListeners creates orderList and finds the title views, and initExtras, which uses
 * them, builds the pager and calls requestOrders, so initListeners must run first. requestOrders
 * posts act "list" with pageNumber to "hourlist" through the inherited httpClient and helper, and
 * XiaoShiGongListCallback handles the reply. refreshTask counts down each order's remaining time
 * on handler until onDestroy removes it.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.adapter.OrderPagerAdapter;
import com.example.config.AppConfig;
import com.example.entity.XiaoShiGongEntity;
import com.example.nurse1.base.BaseActivity;
import com.example.util.NetworkUtil;
import com.example.view.JazzyViewPager;
import com.example.view.LoadingDialog;
import com.example.view.TransitionEffect;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class XiaoShiGongActivity extends BaseActivity implements View.OnClickListener{
	private TextView rightTitleView;
	private ImageView backButton;
	TextView orderCountView;
	private TextView titleView;
	private JazzyViewPager viewPager;
	OrderPagerAdapter pagerAdapter;
	/**
	 * The list holds XiaoShiGongEntity items. It is given to OrderPagerAdapter, and
	 * countDownRemainingTimes changes its entries in place.
	 */
	List orderList;
	/**
	 * A value of 1 makes the confirm dialog ask about the newest orders and 2 asks about more
	 * orders. Any other value leaves the layout's own text.
	 */
	int dialogType = 1;

	AlertDialog confirmDialog;
	
	int scrollState;
	int maxScrollOffset;
	/**
	 * This value goes out as the "page" parameter of requestOrders.
	 */
	int pageNumber = 1;
	int page = 1;
	int lastPage;
	
	/**
	 * This flag is cleared as soon as the confirm dialog is shown.
	 */
	boolean canShowDialog = true;

	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// lastPage and scrollState both follow the selected page position.
			lastPage = position;
			scrollState = position;
		}
	};
	
	/**
	 * The Handler is created during construction, on the main thread, so refreshTask runs there.
	 */
	Handler handler = new Handler();
	
	/**
	 * Counts the remaining minutes down once a minute when posted to handler.
	 */
	Runnable refreshTask = new XiaoShiGongRefreshTask(this);

	private void initViewPager() {
		viewPager = (JazzyViewPager) findViewById(R.id.mViewPager);
		viewPager.setTransitionEffect(TransitionEffect.ZoomIn);
		pagerAdapter = new OrderPagerAdapter(orderList, viewPager,
				XiaoShiGongActivity.this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(30);
		// The pager uses XiaoShiGongPageListener for page changes.
		viewPager.setOnPageChangeListener(new XiaoShiGongPageListener(this));
	}
	
	final void showConfirmDialog() {
		confirmDialog = new AlertDialog.Builder(this).create();
		View layout = LayoutInflater.from(this).inflate(R.layout.quedingyingpin, null);
		// show() must come before setContentView. AlertDialog installs its own content when first
		// shown, and that would replace a layout set earlier.
		confirmDialog.show();
		canShowDialog = false;
		confirmDialog.setContentView(layout);
		// The width is AppConfig.screenWidth less 50 px.
		confirmDialog.getWindow().setGravity(Gravity.CENTER);
		confirmDialog.getWindow().setLayout(AppConfig.screenWidth - 50,
				LayoutParams.WRAP_CONTENT);
		TextView messageView = (TextView) layout.findViewById(R.id.context_msg);
		if (dialogType == 1) {
			messageView.setText("是否需要获取最新的订单信息？");
		} else if (dialogType == 2) {
			messageView.setText("是否需要获取更多的订单信息？");
		}
		Button confirmButton = (Button) layout.findViewById(R.id.queding);
		Button cancelButton = (Button) layout.findViewById(R.id.quxiao);
		confirmButton.setOnClickListener(new DialogConfirmListener(this));
		cancelButton.setOnClickListener(new DialogCancelListener(this));
		confirmDialog.setOnDismissListener(new DialogDismissListener(this));
	}
	
	@Override
	public void initLayout() {
		setContentView(R.layout.xiaoshigongactivity);
	}

	@Override
	public void initData() {

		
	}

	@Override
	public void initListeners() {

		// The list is created here, before initExtras, because initViewPager passes it to the
		// adapter.
		orderList = new ArrayList();
		backButton = (ImageView) findViewById(R.id.title_left);
		rightTitleView = (TextView) findViewById(R.id.title_right);
		titleView = (TextView) this.findViewById(R.id.title_title);
		orderCountView = (TextView) findViewById(R.id.title_dingdan);
		orderCountView.setVisibility(View.GONE);
		
	}

	@Override
	public void initExtras() {
		titleView.setText("小时工订单");
		rightTitleView.setText("我的单");
		backButton.setOnClickListener(this);
		rightTitleView.setOnClickListener(this);
		initViewPager();
		
		// Orders are requested only after the pager and adapter exist, so the reply has somewhere
		// to go.
		requestOrders();
	}
	
	public void requestOrders() {
		LoadingDialog.showLoading(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("userid", helper.getUserId());
		params.put("resumeid", helper.getResumeId());
		params.put("appfrom", AppConfig.platform);
		params.put("vercode", AppConfig.apiVersion);
		params.put("phone", helper.getPhoneNum());
		params.put("act", "list");
		// The page number is sent as a decimal string, so 2 goes out as "2".
		params.put("page", pageNumber+"");
		httpClient.post(AppConfig.baseUrl + "hourlist", params, new XiaoShiGongListCallback(this));
	}
	
	// Counts every non-zero countdown value down by one
	public void countDownRemainingTimes() {
		for (int i = 0; i < orderList.size(); i++) {
			// getHaveTime is parsed with Integer.parseInt, which throws NumberFormatException on a
			// non-numeric string. A value of "5" becomes "4", while "0" stays as it is. The
			// adapter is notified once for each entry that changes.
			if (Integer.parseInt(((XiaoShiGongEntity)orderList.get(i)).getHaveTime()) != 0) {
				int remainingTime = Integer.parseInt(((XiaoShiGongEntity)orderList.get(i)).getHaveTime()) - 1;
				((XiaoShiGongEntity)orderList.get(i)).setHaveTime(remainingTime + "");
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			Intent i = new Intent(this, XiaoShiGongJiLu.class);
			startActivity(i);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("XiaoShiGongActivity"); // 统计页面
		MobclickAgent.onResume(this);
		// Without a network the user only sees a toast, and no request is made here.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast("当前无网络连接");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending refreshTask stops the once-a-minute countdown from running after
		// the activity is destroyed.
		handler.removeCallbacks(refreshTask);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("XiaoShiGongActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}
}
