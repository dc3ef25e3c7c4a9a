/*
 * Runs the home screen: onCreate binds the views, saves the display size, registers a connectivity
 * receiver and a push-message receiver and schedules a startup task, and onDestroy unregisters
 * both receivers and cancels the task if it is still pending. Each onResume reloads the user id,
 * status, resume id and phone from UserPrefs, sets the login banner and calls
 * startLocationUpdates, and onPause removes the updates again. Fixes go through updateLocation,
 * which outside classes reach via applyLocation, into the latitude and longitude fields that
 * uploadLocation sends; loadHomeData and uploadLocation share one AsyncHttpClient. Most buttons
 * open RegActivity instead of their screen while userId is empty. The handlers, listeners and
 * callbacks built here each receive this activity.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.example.config.AppConfig;
import com.example.entity.UpdateEntity;
import com.example.helper.UserPrefs;
import com.example.judgeversion.NetStateReceiver;
import com.example.judgeversion.StringUtils;
import com.example.judgeversion.UpdateChecker;
import com.example.judgeversion.VersionChecker;
import com.example.util.CollectionUtil;
import com.iflytek.cloud.SpeechUtility;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends InstrumentedActivity implements
		View.OnClickListener    {
	private RelativeLayout sidanLayout, contractLayout, consultLayout;
	private RelativeLayout myInfoLayout;
	private int screenWidth;
	private int screenHeight;
	private Button findWorkButton;
	private Button historyButton;
	private String orderCount = "0";
	private String orderStatus = "0";
	private String pendingOrders = "0";
	private String doneOrders = "0";
	private String cancelCount = "0";
	private String pointsValue = "0";
	private String scoreValue = "0";
	private String rateValue = "0";
	private String salaryValue = "0";
	private String timeValue = "0";
	private String logTag = "MainActivity";
    String userId;
	long lastBackPressTime = 0;
	private String resumeId;
	private String userStatus;
	  LocationManager locationManager;
	private Location lastLocation;
	UpdateEntity updateInfo;
	AlertDialog gpsDialog;
	String cityName = "", newsId = "", newsCommentCount = "",
			newsReadCount = "", newsTitle = "";
	String newsUrl;

	private EditText messageInput;
	VersionChecker versionChecker;
	int retryCount = 5;
	
	private MessageReceiver messageReceiver;
	UserPrefs sessionStore;
	boolean firstLaunch = true;
	/**
	 * Static so other classes can read it: onCreate and the double-Back exit set it to 1, and
	 * onResume sets it to 2.
	 */
	public static int activityState;
	private int dialogWidth;
	/**
	 * Starts true and is set true again when a double Back press sends the user home.
	 */
	public static boolean returnedHome = true;
	String userPhone;

	private AsyncHttpClient httpClient;

	/**
	 * True from onResume until the next onPause.
	 */
	public static boolean isResumed = false;

	LinearLayout noticeLayout;
	TextView newsText;
	TextView loginText;

	
	/**
	 * Gets message 0 from each onResume; it and refreshTask are built with this activity.
	 */
	public Handler uiHandler=new MainHandler(this);
	
	public Runnable refreshTask=new PollRunnable(this);
	
	/**
	 * Stores a non-null fix; a null one keeps the previous coordinates. While either coordinate is
	 * still exactly 0 and the network provider is on, it is asked for updates every 5000 ms with no
	 * minimum distance; a request on a disabled provider is answered with onProviderDisabled, which
	 * calls this again. Once both are non-zero, message 4 is posted to uiHandler, even when this
	 * call's location was null.
	 */
	private void updateLocation(Location location) {
		if (location != null) {
			latitude = location.getLatitude();

			longitude = location.getLongitude();
		}

		if (latitude == 0 || longitude == 0) {
			locationProvider = LocationManager.NETWORK_PROVIDER;

			if (locationManager.isProviderEnabled(locationProvider))
				locationManager.requestLocationUpdates(locationProvider, 5000, 0,
						locationListener);
		} else {
			uiHandler.sendEmptyMessageDelayed(4, 0);
		}
	}

	// lets classes outside this one reach the private location handler
	static void applyLocation(MainActivity activity, Location location) {
		activity.updateLocation(location);
	}

	// lets classes outside this one reach the private message display
	static void postMessage(MainActivity activity, String msg) {
		activity.showMessage(msg);
	}

	/**
	 * Runs startupTask one second after onCreate; onDestroy removes it if it is still pending.
	 */
	Handler delayHandler = new DelayHandler(this);

	/**
	 * Used only as a Runnable: postDelayed calls its run() through the handler, so posting it
	 * starts no separate thread.
	 */
	private Thread startupTask = new StartupTask(this);

	/**
	 * Does nothing until initViews has bound messageInput; after that, each call replaces the text
	 * rather than appending to it.
	 */
	private void showMessage(String msg) {
		if (messageInput != null) {
			messageInput.setText(msg);
			messageInput.setVisibility(View.VISIBLE);
		}
	}


	private Handler netHandler=new NetStateHandler(this);


	/**
	 * Listens for connectivity broadcasts; it must be called once, after netStateReceiver is
	 * created, and is matched by unregisterNetReceiver in onDestroy.
	 */
	private void registerNetReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(netStateReceiver, filter);
	}



	private void unregisterNetReceiver() {
		unregisterReceiver(netStateReceiver);
	}

	private NetStateReceiver netStateReceiver;
	

	/**
	 * Posts appkey, userid, phone, vercode and appfrom=android to the home endpoint; userId and
	 * userPhone are whatever the last onResume read from UserPrefs, and HomeDataCallback receives
	 * the response.
	 */
	final void loadHomeData() {
		RequestParams homeParams = new RequestParams();
		System.out.println("有消息么？");
		homeParams.put("appkey", AppConfig.appKey);
		homeParams.put("userid", userId);
		homeParams.put("phone", userPhone);
		Log.e(logTag, CollectionUtil.getVersionInfo(this)+"");
		homeParams.put("vercode", AppConfig.apiVersion);
		homeParams.put("appfrom", "android");
		Log.e("msg", homeParams + "");

		httpClient.post(AppConfig.baseUrl + "home", homeParams,
				new HomeDataCallback(this));
	}




	  /**
	   * Sends the coordinates as text, with longitude as x and latitude as y; a longitude of 116.4
	   * goes out as "116.4", and before any fix both are sent as "0.0".
	   */
	  final void uploadLocation()
	  {
	    RequestParams gpsParam = new RequestParams();
	    gpsParam.put("appkey", AppConfig.appKey);
	    gpsParam.put("userid", this.userId);
	    gpsParam.put("phone", this.userPhone);
	    gpsParam.put("vercode", AppConfig.apiVersion);
	    gpsParam.put("x", this.longitude + "");
	    gpsParam.put("y", this.latitude + "");


	    Log.e("GPS", gpsParam + "");

	    this.httpClient.post(AppConfig.baseUrl + "weizhi/", gpsParam, new LocationStopCallback(this));
	  }
	  
	  /**
	   * Private and only ever set to true, by showGpsDialog, so the GPS prompt appears at most
	   * once per activity instance; later resumes with GPS off fall back to the network provider.
	   */
	  private boolean allowGpsPrompt = false;
	            
	  /**
	   * Builds a centred dialog dialogWidth pixels wide. setContentView comes after show() because
	   * an AlertDialog installs its own content when it is first shown, which would replace a view
	   * set earlier.
	   */
	  private void showGpsDialog()
	  {
	    this.allowGpsPrompt = true;
	    this.gpsDialog = new AlertDialog.Builder(this).create();
		View localView = LayoutInflater.from(this).inflate(R.layout.quedingyingpin, null);
	    this.gpsDialog.show();

	    this.gpsDialog.setContentView(localView);
	    this.gpsDialog.getWindow().setGravity(Gravity.CENTER);
	    this.gpsDialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	    ((TextView)localView.findViewById(R.id.context_msg)).setText("本程序需要使用GPS定位功能，是否现在打开GPS?");
	    Button localButton1 = (Button)localView.findViewById(R.id.queding);
	    Button localButton2 = (Button)localView.findViewById(R.id.quxiao);
	    localButton1.setOnClickListener(new LocationSettingsClick(this));
	    localButton2.setOnClickListener(new NetworkLocationClick(this));
	  }
	  
	  /**
	   * locationProvider records the provider last chosen; latitude and longitude stay 0 until a
	   * non-null fix arrives, and updateLocation treats a 0 in either one as no fix yet.
	   */
	  String locationProvider = "";
	  private double longitude = 0;
	  private double latitude = 0;
	  /**
	   * The same listener instance is passed to every requestLocationUpdates call and to
	   * removeUpdates in onPause, so one removal stops all of them.
	   */
	  final LocationListener locationListener = new MainLocationListener(this);
	  
	  /**
	   * Must run after setContentView, since every view is looked up in activity_main; it also
	   * creates sessionStore and httpClient, which onCreate and later requests use.
	   */
	  public void initViews() {

			sessionStore = new UserPrefs(this);
			sidanLayout = (RelativeLayout) findViewById(R.id.main_sidan);
			contractLayout = (RelativeLayout) findViewById(R.id.main_hetong);
			consultLayout = (RelativeLayout) findViewById(R.id.main_zixun);
			loginText = ((TextView) findViewById(R.id.main_login));

			sidanLayout.setOnClickListener(this);
			contractLayout.setOnClickListener(this);
			consultLayout.setOnClickListener(this);
			loginText.setOnClickListener(this);
		
			updateInfo = new UpdateEntity();
			noticeLayout = (LinearLayout) findViewById(R.id.notice1);
			noticeLayout.setVisibility(View.GONE);
			noticeLayout.setOnClickListener(this);

			// Display width minus 50 pixels: on a 720-pixel-wide screen the dialog is 670 wide,
			// leaving 25 on each side once centred.
			dialogWidth = getWindowManager().getDefaultDisplay().getWidth() - 50;
			JPushInterface.init(getApplicationContext());
			findWorkButton = ((Button) findViewById(R.id.main_findwork));
			historyButton = ((Button) findViewById(R.id.main_lookhistory));
			myInfoLayout = ((RelativeLayout) findViewById(R.id.main_myinfo));

			findWorkButton.setOnClickListener(this);
			historyButton.setOnClickListener(this);
			myInfoLayout.setOnClickListener(this);

			httpClient = new AsyncHttpClient();
			// Lets the underlying HTTP client follow a redirect chain that returns to a URL it has
			// already visited.
			httpClient.getHttpClient().getParams()
					.setParameter("http.protocol.allow-circular-redirects", true);

	        newsText = ((TextView)findViewById(R.id.main_news));
	        messageInput = (EditText) findViewById(R.id.main_message);
	      }
	  
	  public UpdateEntity getUpdateInfo() {
			return updateInfo;
		}
	  
	  public void animateNoticeIn() {
			AnimationSet localAnimationSet = new AnimationSet(false);
			// The notice slides in from one own width to the right
			// over 300 ms. The duration is set on the same set the controller holds, so setting it
			// afterwards still applies.
			localAnimationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF,
					0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F));
			LayoutAnimationController localLayoutAnimationController = new LayoutAnimationController(
					localAnimationSet, 1.0F);
			localAnimationSet.setDuration(300L);
			this.noticeLayout
					.setLayoutAnimation(localLayoutAnimationController);
			this.noticeLayout.startAnimation(localAnimationSet);
		}
	  
	  /**
	   * Reverse of animateNoticeIn: slides from its place to one own width to the right over 200
	   * ms; fill-after is not set, so the view returns to its place when the animation ends.
	   */
	  public void animateNoticeOut() {
			AnimationSet localAnimationSet = new AnimationSet(false);
			localAnimationSet.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
					1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F));
			LayoutAnimationController localLayoutAnimationController = new LayoutAnimationController(
					localAnimationSet, 1.0F);
			localAnimationSet.setDuration(200L);
			this.noticeLayout
					.setLayoutAnimation(localLayoutAnimationController);
			this.noticeLayout.startAnimation(localAnimationSet);
		}

		/**
		 * Called on every resume. If GPS is off and no prompt has been shown, only the dialog
		 * appears and no updates start. If GPS is off after a prompt, the network provider is
		 * used; if GPS is on, GPS is used. Both ask for a fix every 5000 ms with no minimum
		 * distance.
		 */
		public void startLocationUpdates() {
			this.locationProvider = LocationManager.GPS_PROVIDER;
			this.locationManager = ((LocationManager) getSystemService(Context.LOCATION_SERVICE));
			this.lastLocation = this.locationManager
					.getLastKnownLocation(this.locationProvider);
			if ((!this.locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER))
					&& (!this.allowGpsPrompt)) {
				showGpsDialog();
			} else if (!this.locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				this.locationProvider = LocationManager.NETWORK_PROVIDER;
				this.locationManager.requestLocationUpdates(
						this.locationProvider, 5000L, 0.0F, this.locationListener);
			} else {
				this.locationProvider = LocationManager.GPS_PROVIDER;
				this.locationManager.requestLocationUpdates(
						this.locationProvider, 5000L, 0.0F, this.locationListener);
			}
		}
	  
	  /**
	   * Only request code 12 is handled: GPS is used if it is now enabled and the network provider
	   * otherwise, so updates start even when the user leaves GPS off. It relies on
	   * locationManager having been set by startLocationUpdates.
	   */
	  protected void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
	    super.onActivityResult(requestCode, resultCode, data);
	    Log.e("GPS", requestCode + "");
	    if (requestCode == 12)
	    {
	      if (!this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
	      {
	        this.locationProvider = LocationManager.NETWORK_PROVIDER;
	        this.locationManager.requestLocationUpdates(this.locationProvider, 5000L, 0.0F, this.locationListener);
	      }
	      else
	      {
	        this.locationProvider = LocationManager.GPS_PROVIDER;
	        this.locationManager.requestLocationUpdates(this.locationProvider, 5000L, 0.0F, this.locationListener);
	      }
	    }
	  }
	  
	  /**
	   * main_sidan, main_hetong, main_myinfo, main_findwork and main_lookhistory check userId and
	   * open RegActivity when it is empty; main_zixun and notice1 open their screens without a
	   * check.
	   */
	  public void onClick(View view)
	  {
	    // A tap that StringUtils.isFastDoubleClick reports as a fast repeat opens nothing.
	    if (StringUtils.isFastDoubleClick())
	      return;
	    switch (view.getId())
	    {
	    case R.id.main_sidan:
	      if (!CollectionUtil.isEmpty(this.userId))
	      {
	        startActivity(new Intent(this, XiaoShiGongActivity.class));
	      }
	      else
	      {
	        startActivity(new Intent(this, RegActivity.class));
	      }
	      break;
	    case R.id.main_hetong:
	      if (!CollectionUtil.isEmpty(this.userId))
	      {
	        startActivity(new Intent(this, HeTongChaKan.class));
	      }
	      else
	      {
	        startActivity(new Intent(this, RegActivity.class));
	      }
	      break;
	    case R.id.main_zixun:
	      startActivity(new Intent(this, NewsActivity.class));
	      break;
	    case R.id.main_myinfo:
	      if (!CollectionUtil.isEmpty(this.userId))
	      {
	        startActivity(new Intent(this, Gengduo.class));
	      }
	      else
	      {
	        startActivity(new Intent(this, RegActivity.class));
	      }
	      break;
	    case R.id.main_findwork:
	      if (!CollectionUtil.isEmpty(this.userId))
	      {
	        startActivity(new Intent(this, InfoActivity.class));
	      }
	      else
	      {
	    	  Log.e(logTag, "imageButton1已经 ");
	        startActivity(new Intent(this, RegActivity.class));
	      }
	      break;
	    case R.id.main_lookhistory:
	      if (!CollectionUtil.isEmpty(this.userId))
	      {    
	        startActivity(new Intent(this, ChaKanJiLu.class));
	      }
	      else
	      {
	        startActivity(new Intent(this, RegActivity.class));
	      }
	      break;
	    // Always goes to RegActivity; onResume makes this view unclickable once a user id has been
	    // loaded.
	    case R.id.main_login:
	      startActivity(new Intent(this, RegActivity.class));
	      break;
	    case R.id.notice1:
	      startActivity(new Intent(this, TongZhiChaKan.class));
	    }
	  }
	
	/**
	 * Order matters: the layout must be set before initViews looks up views, and initViews creates
	 * sessionStore before the display size is saved to it.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_main);
		activityState = 1;

		SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
		initViews();

		// The raw pixel size goes into the static AppConfig fields and into UserPrefs as decimal
		// strings, so a width of 1080 becomes "1080".
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		AppConfig.screenHeight = screenHeight;
		AppConfig.screenWidth = screenWidth;
		Log.e(logTag, "宽" + screenWidth + "高" + screenHeight);
		sessionStore.saveDisplaySize(
				new StringBuilder(String.valueOf(screenWidth)).toString(),
				new StringBuilder(String.valueOf(screenHeight)).toString());
		Log.e(logTag,
				"屏幕高度是" + sessionStore.getDisplayH() + "屏幕宽度是"
						+ sessionStore.getDisplayW());
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		Log.e(logTag, "宽" + screenWidth + "高" + screenHeight);
		sessionStore.saveDisplaySize(
				new StringBuilder(String.valueOf(screenWidth)).toString(),
				new StringBuilder(String.valueOf(screenHeight)).toString());

		// Set true while this activity exists; onDestroy saves false.
		sessionStore.saveUpdateFlag(true);

		Log.e(logTag,
				"屏幕高度是" + sessionStore.getDisplayH() + "屏幕宽度是"
						+ sessionStore.getDisplayW());
		// Both receivers are registered here and unregistered in onDestroy; messageReceiver needs
		// its activity field set before registration, since onReceive passes it to postMessage.
		netStateReceiver = new NetStateReceiver(netHandler);
		registerNetReceiver();
		versionChecker = new VersionChecker(this);
		messageReceiver = new MessageReceiver();
		messageReceiver.activity = this;
		registerReceiver(messageReceiver, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
		delayHandler.postDelayed(startupTask, 1000);
	}

	@Override
	protected void onDestroy() {
		// Undoes onCreate's registrations; netStateReceiver is always registered in onCreate, so
		// it is unregistered without a null check.
		super.onDestroy();
		// The startup task is dropped if it has not run yet.
		delayHandler.removeCallbacks(startupTask);
		sessionStore.saveUpdateFlag(false);
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		unregisterNetReceiver();
	}

	
	/**
	 * A second Back press within 2000 ms sends the Home intent instead of finishing,
	 * so the activity stays alive. For example, presses at
	 * 10000 and 11500 ms are 1500 ms apart and go home. Back always returns true, so the default
	 * finish never runs. Since lastBackPressTime starts at 0, the first press only shows the
	 * toast.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag1 = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long curBackPressTime;
			
			curBackPressTime = System.currentTimeMillis();
			if (curBackPressTime - lastBackPressTime > 2000L) {
				lastBackPressTime = curBackPressTime;
				Toast.makeText(MainActivity.this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.MAIN");
				intent.addCategory("android.intent.category.HOME");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// activityState goes back to 1, the same value onCreate sets.
				activityState = 1;
				returnedHome = true;
			}
		} else {
			flag1 = super.onKeyDown(keyCode, event);
		}
		return flag1;
	}

	/**
	 * Pairs with onResume: ends the analytics page and clears isResumed; noticeLayout loses its
	 * child views, so anything shown there has to be added again.
	 */
	public void onPause() {
		super.onPause();
		isResumed = false;
		MobclickAgent.onPageEnd("MainActivity");
		MobclickAgent.onPause(this);
		// Location updates stop while the screen is away; onResume asks for them again.
		locationManager.removeUpdates(locationListener);
		this.noticeLayout.removeAllViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		activityState = 2;
		isResumed = true;
		JPushInterface.setDebugMode(true);
		 JPushInterface.init(this);
		 MobclickAgent.onPageStart("MainActivity"); 
		 MobclickAgent.onResume(this);
		 userId = sessionStore.getUserId();
		 userStatus = sessionStore.getStatus();
		 resumeId = sessionStore.getResumeId();
		 userPhone = sessionStore.getPhoneNum();
			// The push alias is set to the user id only when one is stored; tags are passed as
			// null.
			if (!CollectionUtil.isEmpty(userId)) {
				JPushInterface.setAliasAndTags(getApplicationContext(), userId,
						null);
			}
			uiHandler.sendEmptyMessage(0);

			if (!CollectionUtil.isEmpty(userId)) {
				// When logged in, the banner greets the user by stored name and is not clickable;
				// otherwise it offers login and stays clickable, opening RegActivity through
				// onClick.
				loginText.setText(
						new StringBuilder(String.valueOf(sessionStore.getName()))
								.append(",欢迎您！").toString());
				loginText.setTextColor(Color.parseColor("#2c85c2"));
				loginText.setBackgroundResource(R.color.shouyetop_bg);
				loginText.setClickable(false);
			} else {

				loginText.setText("立即登入");
				loginText.setTextColor(Color.parseColor("#2c85c2"));
				loginText.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.btclick_login));
				loginText.setClickable(true);
			}
			startLocationUpdates();
			if (!UpdateChecker.isNetworkAvailable(this))
				Toast.makeText(this, "当前无网络连接", Toast.LENGTH_SHORT).show();
	}
}
