/*
 * Shows the user's participation list with three filter tabs: list types 7, 8 and 9, each with its
 * own page counter, cache list and load-more flag. initData selects type 7 and calls requestData.
 * requestData posts the app key, user, version, type and that type's page to wode/ and hands the
 * reply to PartakerResponseHandler. Pull-to-refresh resets the current page to 1 and clears
 * newsItems, and load-more raises the page, before each requests again. The header holds the
 * filter group and buttons to read the posting notice or write an article, and an isFinish result
 * from the article screen opens a confirm dialog.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.FileUtil;
import com.example.nurse1.base.BaseActivity;
import com.example.util.CollectionUtil;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的参与
 * 
 */
public class PartakerActivity extends BaseActivity implements OnClickListener, XListViewListener {
	XListView listView;
	private LinearLayout headerView;
	NewsListAdapter adapter;
	/**
	 * Static, and replaced by a new dialog each time showConfirmDialog runs.
	 */
	static AlertDialog confirmDialog;
	private RadioGroup radioGroup;
	RadioButton filterRadio1;
	RadioButton filterRadio2;
	RadioButton filterRadio3;
	ImageView nodataImage;
	private TextView publishNoticeView;
	private Button publishButton;
	private String userId;
	private String phone;
	private String appFrom;
	/**
	 * Pages start at 1. There is one counter per list type, so switching tabs does not reset the
	 * other tabs' positions.
	 */
	private int page7 = 1;
	private int page8 = 1;
	private int page9 = 1;
	/**
	 * Picks the leixing value and which page counter requestData sends. Only 7, 8 and 9 add a page
	 * parameter at all.
	 */
	int listType;
	List newsItems;
	List cache7;
	List cache8;
	List cache9;
	boolean isLoadingMore = false;
	boolean canLoadMore7 = false;
	boolean canLoadMore8 = false;
	boolean canLoadMore9= false;
	ImageLoader manager;
	/**
	 * Built during field initialisation and bound to this activity, ready before initListeners
	 * attaches it to the radio group.
	 */
	private OnCheckedChangeListener radioCheckListener = new PartakerRadioListener(this);

	@Override
	public void initLayout() {
		setContentView(R.layout.partakeractivity);
	}

	@Override
	public void initData() {
		userId = helper.getUserId();
		phone = helper.getPhoneNum();
		appFrom = "android";
		listType = 7;
		manager = ImageLoader.getInstance(this);
		newsItems = new ArrayList();
		cache7 = new ArrayList();
		cache8 = new ArrayList();
		cache9 = new ArrayList();
		// The first request is page 1 of type 7.
		requestData();
	}

	/**
	 * Stops both the pull-down and pull-up indicators, whichever one was running, and stamps the
	 * refresh time.
	 */
	void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The header time shows month-day and 24-hour time, without the year.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		Date curDate = new Date(System.currentTimeMillis());
		String time = format.format(curDate);
		listView.setRefreshTime(time);
	}

	void requestData() {
		// The loading dialog opens here, and this method does not close it.
		LoadingDialog.show(this);
		RequestParams request = new RequestParams();
		System.out.println("有消息么？");
		request.put("appkey", AppConfig.appKey);
		// User id and phone are only sent when a user id is stored. Otherwise the request carries
		// only app, version, type and page fields.
		if (!CollectionUtil.isEmpty(userId)) {
			request.put("userid", userId);
			request.put("phone", phone);
		}
		request.put("vercode", AppConfig.apiVersion);
		request.put("appfrom", appFrom);
		request.put("leixing", listType + "");
		// Sends the counter of the current type. For example, type 8 after three load-mores sends
		// page 4 (1 raised three times).
		switch (listType) {
		case 7:
			request.put("page", page7 + "");
			break;
		case 8:
			request.put("page", page8 + "");
			break;
		case 9:
			request.put("page", page9 + "");
			break;
		}
		Log.e("数据", request.toString());
		httpClient.post(AppConfig.baseUrl + "wode/", request, new PartakerResponseHandler(this));
	}

	/**
	 * Builds a fresh dialog from dialog3 on each call. It is shown first, and then its content
	 * view, gravity and window size are set.
	 */
	private void showConfirmDialog() {
		confirmDialog = new AlertDialog.Builder(this).create();
		View view = (View) LayoutInflater.from(this).inflate(R.layout.dialog3, null);
		confirmDialog.show();
		confirmDialog.setContentView(view);
		confirmDialog.getWindow().setGravity(Gravity.CENTER);
		// The width is AppConfig.screenWidth minus 50, and the height wraps the content.
		confirmDialog.getWindow().setLayout(AppConfig.screenWidth - 50,
				LayoutParams.WRAP_CONTENT);
		Button dismiss = (Button) view.findViewById(R.id.queding);
		Button cancel = (Button) view.findViewById(R.id.quxiao);
		// Each button gets its own PartakerDismissListener bound to this activity.
		dismiss.setOnClickListener(new PartakerDismissListener(this));
		cancel.setOnClickListener(new PartakerDismissListener(this));
	}

	@Override
	public void onRefresh() {
		// Only the current type's page goes back to 1. The other tabs keep their counters.
		switch (listType) {
		case 7:
			page7 = 1;
			break;
		case 8:
			page8 = 1;
			break;
		case 9:
			page9 = 1;
			break;
		}
		// The shared list is emptied before the page-1 request is sent.
		if(!CollectionUtil.isEmpty(newsItems)){
			newsItems.clear();
		}
		requestData();
	}

	@Override
	public void onLoadMore() {
		// The counter is raised before the request, so the first load-more on a tab asks for page
		// 2.
		switch (listType) {
		case 7:
			page7++;
			break;
		case 8:
			page8++;
			break;
		case 9:
			page9++;
			break;
		}
		requestData();
	}

	@Override
	public void initListeners() {
		titleText.setText("我的参与");
		listView = (XListView) findViewById(R.id.partaker_listview);
		LayoutInflater inflater = this.getLayoutInflater();
		// The header is inflated into a plain LinearLayout and added to the list before setAdapter
		// is called.
		headerView = new LinearLayout(this);
		inflater.inflate(R.layout.partaker_header, headerView);
		listView.addHeaderView(headerView);
		adapter = new NewsListAdapter(this);
		listView.setAdapter(adapter);
		// Pull-up loading starts disabled, and pull-down refresh is on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		titleLeftImage.setOnClickListener(this);
		// 为过滤栏按钮添加选择事件
		radioGroup = (RadioGroup) headerView.findViewById(R.id.partater_rg);
		filterRadio1 = (RadioButton) headerView.findViewById(R.id.partater_rb1);
		filterRadio2 = (RadioButton) headerView.findViewById(R.id.partater_rb2);
		filterRadio3 = (RadioButton) headerView.findViewById(R.id.partater_rb3);
		radioGroup.setOnCheckedChangeListener(radioCheckListener);
		publishButton = (Button) headerView.findViewById(R.id.partaker_publish);
		publishButton.setOnClickListener(this);
		// The no-data image is looked up in the activity layout, not in the header.
		nodataImage = (ImageView) findViewById(R.id.partaker_nodata);
		publishNoticeView = (TextView) headerView.findViewById(R.id.partaker_publishnotice);
		publishNoticeView.setOnClickListener(this);
	}

	@Override
	public void initExtras() {
		listView.setOnItemClickListener(new PartakerItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The dialog opens only for result code 1 when data is present and its isFinish extra is
		// true.
		if (resultCode == 1) {
			if(!CollectionUtil.isEmpty(data)){
				boolean isFinish = data.getBooleanExtra("isFinish", false);
				if (isFinish)
					showConfirmDialog();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.partaker_publishnotice:
			startActivity(new Intent(this, PublishNotice.class));
			break;
		case R.id.partaker_publish:
			// Empties the cache folder before opening the article editor, which builds its images
			// and upload from that folder. The request code is 0.
			FileUtil.deleteDir(AppConfig.storageDir + "cache/");
			startActivityForResult(new Intent(this, PublishArticleActivity.class), 0);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PartakerActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PartakerActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
