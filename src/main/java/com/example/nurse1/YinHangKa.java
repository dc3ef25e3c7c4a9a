/*
 * Shows the user's bank card: the holder name from the "fullname" extra, plus bank name and card
 * number. Those two come either from an edit screen that returns result code 20 with extras
 * "value" and "value1", or, while no edited bank name is held, from a POST to "bank_card" handled
 * by YinHangKaLoadCallback. Since Android calls onActivityResult before onResume on return,
 * onResume sees the fresh edit values and skips the network load.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class YinHangKa extends Activity {
	
	private ImageView backButton;
	private TextView modifyButton;

	/**
	 * Null until an edit returns code 20; onResume uses whether it is empty to choose between
	 * redrawing these values and loading from the server.
	 */
	private String bankNameResult;
	private String cardNumberResult;

	private String phone;
	private AsyncHttpClient bankCardClient;
	private UserPrefs userSession;
	String fullName;
	private String userId;

	private TextView fullNameView;
	TextView bankNameView, cardNumberView;
    /**
     * Copies of the last values returned with code 20, kept in package-visible fields.
     */
    String savedBankName, savedCardNumber;
	private void initViews() {
		// 获取传递过来的真实姓名	
		fullName = getIntent().getStringExtra("fullname");	
		bankCardClient = new AsyncHttpClient();
		userSession = new UserPrefs(this);
		// User id and phone are read once here from the stored session and sent with the bank card
		// request.
		userId = userSession.getUserId();
		phone = userSession.getPhoneNum();
		
		backButton = (ImageView) findViewById(R.id.info_back);

		// 查找开户行
		bankNameView = (TextView) findViewById(R.id.kaihuhang);

		// 查找持卡人姓名
		fullNameView = (TextView) findViewById(R.id.chikaren);
		//设置持卡人姓名
		fullNameView.setText(fullName);
		

		// 查找卡号
		cardNumberView = (TextView) findViewById(R.id.kahao);
		// Back and modify each get a listener object given this activity; the activity keeps no
		// reference to them.
		backButton.setOnClickListener(new YinHangKaBackListener(this));

		modifyButton = (TextView) findViewById(R.id.xiugai);
		modifyButton.setOnClickListener(new YinHangKaEditListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only code 20 is handled; a cancelled child returns 0 and leaves the shown values alone,
		// and for code 20 the returned intent is assumed non-null.
		if (20 == resultCode) {
			// 取出返回的开户行
			bankNameResult = intent.getStringExtra("value");
			// 直接把该数据设置到TextView上
			bankNameView.setText(bankNameResult);
			
			cardNumberResult = intent.getStringExtra("value1");
			cardNumberView.setText(cardNumberResult);
			// Debug print of the two returned values joined together.
			System.out.println("返回来的" + bankNameResult+cardNumberResult);
			// The next edit starts from the values just saved.
			savedBankName = bankNameResult;
			savedCardNumber = cardNumberResult;
		}
		// Called after handling so the base Activity still sees every result.
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinhangka);
		initViews();
	}
	   /** 
	  * 重写onResume方法，使得返回修改时的内容有效
	  */
    @Override
	protected void onResume() {
		super.onResume();
		// If an edit has returned a bank name, it redraws both fields from memory instead of
		// refetching, so returning from an edit does not overwrite the new values with server
		// data.
		if(!StringUtils.isEmpty(bankNameResult)){
			//给界面上的内容进行赋值
			cardNumberView.setText(cardNumberResult);
			bankNameView.setText(bankNameResult);			
		}else{
			// Shown before the async post starts.
			LoadingDialog.show(this);
			RequestParams params = new RequestParams();
			params.put("userid", userId);
			params.put("phone", phone);
			params.put("appkey", AppConfig.appKey);
			String url = AppConfig.baseUrl + "bank_card";
			// Asynchronous; the callback gets this activity so it can fill the views when the
			// response arrives.
			bankCardClient.post(url, params,new YinHangKaLoadCallback(this));
			
		}
	}
}
