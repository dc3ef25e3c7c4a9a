/*
 * Shows a paged news list with a header holding a banner pager, four type tabs and a join button,
 * and requests pages from the "article" endpoint. newsType picks which of four page counters
 * (page0..page3) is sent. onRefresh resets that counter and clears newsItems, onLoadMore advances
 * it, and both then call loadNewsList, whose response goes to NewsListCallback. The first request
 * is made from initData. While the screen is started, a single-thread scheduler runs
 * AutoRefreshTask every five seconds, and onStop shuts it down.
 */
package com.example.nurse1;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.adapter.FixedDurationScroller;
import com.example.adapter.NewsBannerAdapter;
import com.example.config.AppConfig;
import com.example.entity.NewsEntity;
import com.example.nurse1.base.BaseActivity;
import com.example.util.CollectionUtil;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NewsActivity extends BaseActivity implements View.OnClickListener,
		XListViewListener {

	private LinearLayout headerLayout;
	ImageLoader manager;
	XListView listView;
	NewsAdapter newsAdapter;
	/**
	 * newsItems is the list onRefresh empties before reloading; cache0..cache3 are one list per
	 * news type, picked by cacheOf.
	 */
	List<NewsEntity> newsItems, bannerItems, cache0, cache1,
			cache2, cache3;
	/**
	 * Each type 0..3 has its own page counter starting at 1; onRefresh resets the current one to 1
	 * and onLoadMore advances it before loadNewsList reads it.
	 */
	private int page3 = 1, page0 = 1, page1 = 1, page2 = 1;
	boolean canLoadMore0 = false, canLoadMore1 = false, canLoadMore2 = false,
			canLoadMore3 = false, isPaused = false;
	int newsType, bannerIndex = 0;
	private String userId, phone, platform;
	ImageView noDataView;
	boolean firstLoad = true;
	// header控件
	ViewPager headerPager;
	FixedDurationScroller headerScroller;
	NewsBannerAdapter bannerAdapter;
	TextView headerTitle;
	/**
	 * Holds the four indicator dot views in index order 0..3, filled in initListeners.
	 */
	List dotViews;
	/**
	 * Created anew in every onStart and shut down in onStop.
	 */
	private ScheduledExecutorService scheduler;
	Handler handler = new BannerHandler(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageListener(
			this);

	// tab控件
	private RadioGroup tabGroup;
	RadioButton tabRadio1, tabRadio2, tabRadio3, tabRadio4;
	private Button joinButton;

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new TabCheckListener(
			this);

	// 装载新闻列表
	final void loadNewsList() {
		LoadingDialog.show(this);
		RequestParams params = new RequestParams();
		System.out.println("有消息么？");
		params.put("appkey", AppConfig.appKey);
		// userid and phone are sent only when a user id is known; anonymous readers get the same
		// request without them.
		if (!CollectionUtil.isEmpty((Object) userId)) {
			params.put("userid", userId);
			params.put("phone", phone);
		}
		params.put("vercode", AppConfig.apiVersion);
		params.put("appfrom", platform);
		// leixing carries the current type, so the server and the page counter below always refer
		// to the same tab.
		params.put("leixing", String.valueOf(newsType));

		// The page sent is the current type's counter; e.g. newsType 2 with page2 = 3 sends page
		// "3". A newsType outside 0..3 sends no page parameter at all.
		switch (newsType) {
		case 0:
			params.put("page", new StringBuilder(String.valueOf(page0))
					.toString());
			break;

		case 1:
			params.put("page", new StringBuilder(String.valueOf(page1))
					.toString());
			break;

		case 2:
			params.put("page", new StringBuilder(String.valueOf(page2))
					.toString());
			break;

		case 3:
			params.put("page", new StringBuilder(String.valueOf(page3))
					.toString());
			break;

		default:
			break;
		}

		// The post returns at once; the response is handled by NewsListCallback, so anything that
		// must follow a load has to happen there.
		httpClient.post(AppConfig.baseUrl + "article", params,
				new NewsListCallback(this));
	}

	/**
	 * Ends both the pull-down and pull-up indicators, since either gesture may have started the
	 * load, and stamps the list with the current month-day hour:minute.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// 获取当前时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		// java.sql.Date extends java.util.Date, so the formatter accepts it.
		String date = dateFormat.format(new Date(System.currentTimeMillis()));
		listView.setRefreshTime(date);
	}

	@Override
	public void onRefresh() {
		switch (this.newsType) {
		case 0:
			this.page0 = 1;
			break;

		case 1:
			this.page1 = 1;
			break;

		case 2:
			this.page2 = 1;
			break;

		case 3:
			this.page3 = 1;
			break;

		default:
			break;
		}

		// The list is emptied before the request, so it stays empty until the first page arrives.
		this.newsItems.clear();
		loadNewsList();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.newsactivity);
	}

	@Override
	public void initData() {
		userId = helper.getUserId();
		phone = helper.getPhoneNum();
		platform = "android";
		newsType = 0;

		manager = ImageLoader.getInstance(this);
		// 初始化新闻列表
		bannerItems = new ArrayList<NewsEntity>();
		newsItems = new ArrayList<NewsEntity>();
		cache0 = new ArrayList<NewsEntity>();
		cache1 = new ArrayList<NewsEntity>();
		cache2 = new ArrayList<NewsEntity>();
		cache3 = new ArrayList<NewsEntity>();

		loadNewsList();
	}

	@Override
	public void onLoadMore() {
		// This method is called when the XListView is scrolled to the bottom
		// You can load more content here
		switch (newsType) {
		case 0:
			// The counter advances before the request; e.g. page1 at 1 becomes 2 and page "2" is
			// sent.
			page0++;
			break;
		case 1:
			page1++;
			break;
		case 2:
			page2++;
			break;
		case 3:
			page3++;
			break;
		default:
			break;
		}
		loadNewsList();
	}

	@Override
	public void initListeners() {
		titleText.setText("最新资讯");
		listView = (XListView) findViewById(R.id.news_listview);
		LayoutInflater inflater = getLayoutInflater();
		headerLayout = new LinearLayout(this);
		inflater.inflate(R.layout.news_header, headerLayout);
		// The header (tabs, banner, dots) is inflated into a plain LinearLayout and added as a
		// list header so it scrolls with the items; header views must then be looked up through
		// headerLayout.
		listView.addHeaderView(headerLayout);

		// 初始化listview
		newsAdapter = new NewsAdapter(this);
		listView.setAdapter(newsAdapter);
		// Load-more starts disabled; only pull-to-refresh works until something enables it.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		titleLeftImage.setOnClickListener(this);
		titleRightText.setText("订阅");
		titleRightText.setOnClickListener(this);

		// 获取tab控件
		tabGroup = (RadioGroup) headerLayout.findViewById(R.id.news_rg);
		tabRadio1 = (RadioButton) headerLayout.findViewById(R.id.news_rb1);
		tabRadio2 = (RadioButton) headerLayout.findViewById(R.id.news_rb2);
		tabRadio3 = (RadioButton) headerLayout.findViewById(R.id.news_rb3);
		tabRadio4 = (RadioButton) headerLayout.findViewById(R.id.news_rb4);
		tabGroup.setOnCheckedChangeListener(tabCheckListener);

		// 获取“我要参与”按钮
		joinButton = (Button) findViewById(R.id.news_canyu);
		joinButton.setOnClickListener(this);

		// 获取轮播控件
		headerPager = (ViewPager) headerLayout
				.findViewById(R.id.news_header_viewpager);

		android.widget.FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerPager
				.getLayoutParams();
		layoutParams.width = AppConfig.screenWidth;
		// Banner height is 7/16 of the screen width, multiplied first so integer division loses
		// less; e.g. width 1080 gives 7560 / 16 = 472.
		layoutParams.height = AppConfig.screenWidth * 7 / 16;
		headerPager.setLayoutParams(layoutParams);

		// This swaps the ViewPager's field "mScroller" for a FixedDurationScroller with an accelerating
		// curve. If the field lookup fails, the trace is printed and the default scroller stays.
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			headerScroller = new FixedDurationScroller(headerPager.getContext(),
					new AccelerateInterpolator());

			// If the lookup above throws, this line is skipped and headerScroller stays null.
			mScroller.set(headerPager, headerScroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 轮播标题文字
		headerTitle = (TextView) headerLayout
				.findViewById(R.id.news_header_title);
		// The initial caption is the title of the first entry in the banner list loaded with
		// argument 4, so that list must not be empty here.
		headerTitle.setText(((NewsEntity) helper.loadBannerList(4).get(0))
				.getTitle());

		// 轮播指示点
		dotViews = new ArrayList<View>();
		dotViews.add(headerLayout.findViewById(R.id.v_dot0));
		dotViews.add(headerLayout.findViewById(R.id.v_dot1));
		dotViews.add(headerLayout.findViewById(R.id.v_dot2));
		dotViews.add(headerLayout.findViewById(R.id.v_dot3));

		headerPager.setOnPageChangeListener(pageChangeListener);

		noDataView = (ImageView) findViewById(R.id.news_nodata);
	}

	@Override
	public void initExtras() {
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			this.finish();
			break;

		case R.id.news_canyu:
			// A non-empty userId opens PartakerActivity; otherwise the user is sent to
			// RegActivity.
			if (!CollectionUtil.isEmpty((Object) this.userId)) {
				Intent intent = new Intent(this, PartakerActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(NewsActivity.this,
						RegActivity.class);
				startActivity(intent);
			}

			break;
		case R.id.title_right:
			Intent intent = new Intent(NewsActivity.this, OrderNews.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd("NewsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("NewsActivity");
		MobclickAgent.onResume(this);
		// The user id and phone are re-read here, so a login made in another screen counts when
		// the user returns.
		userId = helper.getUserId();
		phone = helper.getPhoneNum();
	}

	// 类型0..3各自的缓存
	List<NewsEntity> cacheOf(int type) {
		// Any type other than 1, 2 or 3, including 0 and out-of-range values, maps to cache0; e.g.
		// cacheOf(7) returns cache0.
		return type == 1 ? cache1 : type == 2 ? cache2 : type == 3 ? cache3 : cache0;
	}

	// 启动定时器
	@Override
	protected void onStart() {
		// 当Activity显示出来后，每五秒执行一次定时任务
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// First run after 5 seconds, then every 5 seconds, on the executor's own thread rather
		// than the UI thread.
		scheduler.scheduleAtFixedRate(new AutoRefreshTask(this), 5, 5,
				TimeUnit.SECONDS);
		super.onStart();
	}

	// 关闭定时器
	@Override
	protected void onStop() {
		// 当Activity不可见的时候停止定时任务
		scheduler.shutdown();
		// With the default policy of a scheduled executor, shutdown() stops further periodic runs,
		// so AutoRefreshTask does not fire while the screen is stopped.
		super.onStop();
	}

}
