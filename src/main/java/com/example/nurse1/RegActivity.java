/*
 * Sign-in screen using an SMS code: the user enters a phone number, asks for a code, then signs in
 * with phone and code. Asking for a code needs a number that passes CollectionUtil.isPhoneNumber
 * and a working network, then posts act=1 to zhuce with RegCodeResponseHandler. Signing in needs
 * both fields non-empty and posts them to denglu with RegLoginResponseHandler. Both requests show
 * the loading dialog first. A countdown thread and a handler, each bound to this activity, are
 * created with it.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.config.AppConfig;
import com.example.judgeversion.UpdateChecker;
import com.example.util.CollectionUtil;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 手机验证码登录
 * 
 */
public class RegActivity extends Activity implements OnClickListener {
	private TextView loginButton;
	private EditText phoneInput;
	private EditText codeInput;
	TextView sendCodeButton;
	AsyncHttpClient httpClient;
	String phone;
	int codeType;
	String tag = "RegAcitvity";
	int sendCount;
	/**
	 * Created once per activity, and a Java Thread object can be started only once.
	 */
	Thread countdownThread = new RegCountdownThread(this);
	Handler handler = new RegHandler(this);
	/**
	 * 请求登录
	 */
	private void requestLogin() {
		LoadingDialog.show(this);
		RequestParams request = new RequestParams();
		request.put("appkey", AppConfig.appKey);
		request.put("phone", phoneInput.getText().toString());
		// Here the vercode key carries the SMS code the user typed.
		request.put("vercode", codeInput.getText().toString());
		httpClient.post(AppConfig.baseUrl + "denglu", request,
				new RegLoginResponseHandler(this));
	}

	/**
	 * 请求获得短信验证码
	 */
	private void requestSmsCode() {
		LoadingDialog.show(this);
		RequestParams request = new RequestParams();
		request.put("appkey", AppConfig.appKey);
		request.put("phone", phoneInput.getText().toString());
		request.put("act", "1");
		httpClient.post(AppConfig.baseUrl + "zhuce", request,
				new RegCodeResponseHandler(this));
	}

	public void initView() {
		// Read from the num extra, with 1 used whenever CollectionUtil reports the value empty.
		codeType = this.getIntent().getIntExtra("num", 0);
		if (CollectionUtil.isEmpty(codeType)) {
			codeType = 1;
		}
		sendCodeButton = (TextView) findViewById(R.id.fasongyanzhengma);
		loginButton = (TextView) findViewById(R.id.denglu);
		phoneInput = (EditText) findViewById(R.id.shoujihao1);
		codeInput = (EditText) findViewById(R.id.yanzhengma);
		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		httpClient = new AsyncHttpClient();
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.denglu:
			if (!CollectionUtil.isEmpty(phoneInput.getText().toString())) {
				if (!CollectionUtil.isEmpty(codeInput.getText().toString())) {
					Log.e("登录验证", "登录验证");
					// phone is stored only on this path, after both fields pass their checks.
					phone = phoneInput.getText().toString();
					requestLogin();
				} else {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.fasongyanzhengma:
			if (CollectionUtil.isPhoneNumber(phoneInput.getText().toString())) {
				if (UpdateChecker.checkNetwork(this)) {
					// The button text changes before the request is sent, so the user sees that a
					// code is on its way.
					sendCodeButton.setText("正在获取验证码..");
					requestSmsCode();
				} else {
					Toast.makeText(this, "您的手机当前网络有问题，请调节您的网络", Toast.LENGTH_SHORT)
							.show();
				}

			} else {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		initView();
	}
}
