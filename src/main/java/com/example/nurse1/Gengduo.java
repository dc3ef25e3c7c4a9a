/*
 * Shows the account "more" page: the user's name and phone from stored preferences, plus server
 * data fetched by posting userid, phone and appkey to the "more" endpoint, with DetailDataCallback
 * handling the result. The first resume after creation sends a second POST to "bank_card", handled
 * by BankCardCallback, and sets refreshFlagValue to 1. The same happens on the resume after a
 * screen opened with request code 0 returns. Any other resume refetches user data instead. Clicks
 * open the bank card, notification, resume and course screens, and the phone label opens a confirm
 * dialog whose OK button dials the number in its text.
 */
package com.example.nurse1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 更多
 */
public class Gengduo extends Activity implements View.OnClickListener {
	
	// 二维码图片
	private LinearLayout qrCodeParent;
	ImageView qrCodeView;
	private int screenWidth;							//屏幕宽度

	TextView userNameView,phoneView;							//昵称,手机号
	TextView frozenAmountView;							//冻结总金额
	/**
	 * Static reference to the latest instance created; each onCreate overwrites it, and its
	 * onDestroy clears it.
	 */
	public static  Activity currentActivity;
	private ImageView backButton;
	private TextView callPhoneView;						//拨打电话
	private LinearLayout bankCardLayout;						//绑定银行卡
	/**
	 * Static, so the values are shared across instances. An empty bankCardType (no card) sends a
	 * card click to YinHangKaBaoCun; any other value sends it to YinHangKa.
	 */
	public static String bankCardType,bankCardId,adImageUrl,qrCodeUrl;
	/**
	 * Only onActivityResult with request code 0 puts it back to 0, so only that return makes the
	 * next resume send the bank card request again.
	 */
	private int refreshFlagValue=0;						//为0时，onResume中请求银行卡信息
	private LinearLayout notifyLayout;							//点击查看 通知消息列表
	TextView notifyBadgeView;							//新通知提示
	String phone;
	private UserPrefs userSession;
	private String userId;
	private AsyncHttpClient httpClient;
	private LinearLayout resumeLayout;					//简历
	private LinearLayout scheduleLayout;				//课程表
	AlertDialog confirmDialog;					//客服电话对话框
	ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gengduo);
		
		this.httpClient = new AsyncHttpClient();
		// Lets the underlying Apache HttpClient follow a redirect chain that comes back to a URL
		// it already visited, instead of failing with a circular redirect error.
		this.httpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);
		
		userSession=new UserPrefs(this);
		userId = userSession.getUserId();
		currentActivity=this;
		phone = userSession.getPhoneNum();
		// userId and phone must be read before initViews, because initViews starts the user data
		// request that posts both values.
		initViews();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A screen that is gone is not kept as the latest one.
		if (currentActivity == this) {
			currentActivity = null;
		}
	}
	/**
	 * 初始化布局
	 */
	private void initViews() {
		fetchUserData();
		qrCodeParent = (LinearLayout) findViewById(R.id.erweimaparent);
		WindowManager wm =this.getWindowManager();
		// Kept in pixels for showServiceDialog, which makes the dialog this width minus 50.
		screenWidth = wm.getDefaultDisplay().getWidth();
		@SuppressWarnings("unused")
		LinearLayout.LayoutParams  mmmParams = new LinearLayout.LayoutParams(3*screenWidth/5,3*screenWidth/5);
		qrCodeView = (ImageView) findViewById(R.id.erweima);
		imageLoader=ImageLoader.getInstance(this);
		userNameView=(TextView) findViewById(R.id.yonghuming);	//显示名称
		phoneView=(TextView) findViewById(R.id.shoujihao);		//显示手机
		frozenAmountView=(TextView) findViewById(R.id.dongjiejine);		//冻结总金额
		backButton = (ImageView) findViewById(R.id.info_back);
		bankCardLayout = (LinearLayout) findViewById(R.id.gengduo_yinhangka);
		notifyLayout = (LinearLayout) findViewById(R.id.gengduo_tongzhi);
		notifyBadgeView=(TextView) findViewById(R.id.tongzhi_new);
		resumeLayout = (LinearLayout) findViewById(R.id.gengduo_jianli);
		scheduleLayout = (LinearLayout) findViewById(R.id.gengduo_kechengbiao);
		bankCardLayout.setOnClickListener(this);
		notifyLayout.setOnClickListener(this);
		resumeLayout.setOnClickListener(this);
		scheduleLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		System.out.println(userId+""+phone);
		userNameView.setText(userSession.getName());
		phoneView.setText(userSession.getPhoneNum());
		
		callPhoneView = (TextView) findViewById(R.id.imgcall_phone);
		callPhoneView.setOnClickListener(this);
	}
	private void fetchUserData() {
		//得到用户信息
		LoadingDialog.show(this);
		// Shown before the POST is sent; this method does not close it.
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		params.put("phone", phone);
		params.put("appkey", AppConfig.appKey);
		// The bank card request in onResume sends the same three form fields; only the endpoint
		// and the callback differ.
		String shoucangUrl = AppConfig.baseUrl+"more";
		httpClient.post(shoucangUrl, params, 
				new DetailDataCallback(this));
		

	}
	
	String fullName;					//姓名，传给银行卡页面
	@Override
	public void onClick(View v) {
		//如果正在快速点击，则拦截事件。
		if(StringUtils.isFastClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.info_back:
			finish();
			break;
		case R.id.imgcall_phone:
			showServiceDialog();
			break;
		case R .id.gengduo_yinhangka:		//绑定银行卡
			System.out.println("只能进去一次？"); 
			// Both branches pass fullName as the "fullname" extra and use request code 0, so
			// returning resets refreshFlagValue and the next resume re-requests card info.
			if(StringUtils.isNotEmpty(bankCardType)){
				Intent intentYHKBC=new Intent(this,YinHangKa.class);
				intentYHKBC.putExtra("fullname", fullName);
				startActivityForResult(intentYHKBC,0);
			}else{
				Intent intentYHKBC=new Intent(this,YinHangKaBaoCun.class);
				intentYHKBC.putExtra("fullname", fullName);
				startActivityForResult(intentYHKBC,0);
				
			}
			break;
		case R .id.gengduo_tongzhi:		//查看通知列表
			Intent intent = new Intent(this, TongZhiChaKan.class);
			// Request code 0 here too, so returning from the notification list also leads to a
			// fresh bank card request.
			startActivityForResult(intent,0);
			break;
		case R .id.gengduo_jianli:
			// Started without a result request, so returning from these two screens skips
			// onActivityResult and only refetches user data in onResume.
			startActivity(new Intent(this,JianLiFragment.class));
			break;
		case R .id.gengduo_kechengbiao:		//课程表
			startActivity(new Intent(this,ClassFormFragment.class));
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android calls onActivityResult just before onResume, so resetting the flag here makes
        // that onResume send the bank card request.
        if (requestCode == 0) { 
        	Log.e("aa", "hahahahahah");
        	refreshFlagValue=0;
       }
        // Runs for every result, so a return with request code 0 refetches user data here and also
        // requests card info in the onResume that follows.
        fetchUserData();
	}
	@Override
	protected void onResume() {
		Log.e("aa", "lalallaallal");
		super.onResume();
		// Example: onCreate fetches user data, the first onResume finds 0, sets 1 and requests
		// card info; returning from the course table finds 1 and refetches user data only.
		if(refreshFlagValue!=0){
			fetchUserData();
		}else{
			refreshFlagValue=1;
		// 请求绑定银行卡信息
		RequestParams params = new RequestParams();
		params.put("userid", userId);
		params.put("phone", phone);
		params.put("appkey", AppConfig.appKey);
		String shoucangUrl = AppConfig.baseUrl+"bank_card";
		httpClient.post(shoucangUrl, params, 
				new BankCardCallback(this));
		
		}
		
	}
	//客服电话对话框
	private void showServiceDialog() {
		confirmDialog = new AlertDialog.Builder(Gengduo.this).create();
		Context context2 = Gengduo.this;
		LayoutInflater layoutInflater2 = LayoutInflater.from(context2);
		View qingjiasucceed = layoutInflater2.inflate(R.layout.quedingyingpin, null);
		// AlertDialog installs its own content when first shown, so the custom layout is set after
		// show() to replace it, and the window is sized after that.
		confirmDialog.show();
		confirmDialog.setContentView(qingjiasucceed);
		confirmDialog.getWindow().setGravity( Gravity.CENTER);
		// Width is the screen width less 50 pixels, so 1080 becomes 1030; height wraps the
		// content.
		confirmDialog.getWindow().setLayout(screenWidth-50, LinearLayout.LayoutParams.WRAP_CONTENT);
		TextView fuzhiView = (TextView)qingjiasucceed.findViewById(R.id.context_msg);
		// The OK listener reads this text back and dials what follows the full-width colon, so the
		// colon and the number format must stay.
		fuzhiView.setText("致电示例服务：4000-000-000");
		Button queding = (Button)qingjiasucceed.findViewById(R.id.queding);
		Button quxiao = (Button)qingjiasucceed.findViewById(R.id.quxiao);
		queding.setOnClickListener(new CallConfirmListener(this));
		quxiao.setOnClickListener(new MoreDialogDismissListener(this));
	}

	// 确定：关闭对话框并拨打对话框文字中的号码
	static class CallConfirmListener implements View.OnClickListener {
		/**
		 * Gives access to the activity's confirmDialog, which is the dialog built by the latest
		 * showServiceDialog call.
		 */
		final Gengduo moreActivity;

		CallConfirmListener(Gengduo activity) {
			moreActivity = activity;
		}

		@Override
		public void onClick(View view) {
			// The message is read from the dialog before dismiss() is called.
			TextView msg = (TextView) moreActivity.confirmDialog.findViewById(R.id.context_msg);
			String text = msg.getText().toString();
			moreActivity.confirmDialog.dismiss();
			// indexOf finds the full-width colon and the number starts one after it:
			// "致电示例服务：4000-000-000" gives "tel:4000-000-000". With no colon indexOf returns -1, so
			// the whole text is used.
			Uri uri = Uri.parse("tel:" + text.substring(text.indexOf("：") + 1));
			// ACTION_CALL places the call directly instead of opening the dialer, and needs the
			// CALL_PHONE permission.
			moreActivity.startActivity(new Intent(Intent.ACTION_CALL, uri));
		}
	}
}
