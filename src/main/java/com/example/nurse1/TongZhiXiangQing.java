/*
 * Shows the details of one notice. initViews binds the title, time, content and check views and
 * reads the user id and phone from UserPrefs. Each onResume shows the loading dialog and posts to
 * "notice_info" with the notice id taken from the static TongZhiChaKan.noticeId, and
 * TongZhiDetailCallback handles the reply. The back key opens a new list screen instead of simply
 * returning to the previous one.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class TongZhiXiangQing extends Activity {
	private ImageView backButton;
	TextView titleView;
	String auid;
	String msgType;
	TextView timeView;
	TextView contentView;
	TextView checkView;
	private AsyncHttpClient httpClient;
	private UserPrefs  userInfo;
	private String userId;
	private String phone;
	private void initViews() {
		httpClient=new AsyncHttpClient();
		System.out.println("123123123123123");
		checkView= (TextView) findViewById(R.id.chakan);
		
		titleView = (TextView) findViewById(R.id.biaoti);
		timeView = (TextView) findViewById(R.id.shijian);
		contentView = (TextView) findViewById(R.id.neirong);
		userInfo=new UserPrefs(getApplicationContext());
		userId=userInfo.getUserId();
		phone=userInfo.getPhoneNum();
		backButton = (ImageView) findViewById(R.id.info_back);
		backButton.setOnClickListener(new BackToListListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The loading dialog is hidden whenever any activity started from here returns a result.
		LoadingDialog.hideLoading();
	}
	
	//点击返回按钮回到上一页
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			// A fresh TongZhiChaKan is started and this screen is finished, so the list runs its
			// onCreate again and reloads page 1.
			startActivity(new Intent(this, TongZhiChaKan.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tongzhixiangqing);
		
		initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The request lives in onResume, not onCreate, so the notice is fetched again every time
		// this screen returns to the foreground.
		LoadingDialog.showLoading(this);
		RequestParams params = new RequestParams();
		System.out.println(userId+""+phone);
		params.put("userid", userId);
		params.put("phone", phone);
		// The id is read from the list screen's static field when the request is built. It is
		// whatever the list last stored, not an intent extra.
		params.put("notice_id", TongZhiChaKan.noticeId);
		params.put("appkey", AppConfig.appKey);
		System.out.println("1111");
		
		
		httpClient.post(AppConfig.baseUrl + "notice_info", params,
				new TongZhiDetailCallback(TongZhiXiangQing.this));
	}
}
