/*
 * Confirms a job application. The intent supplies the job id, and the confirm button posts the app
 * key, stored user and resume ids and that id to yingpin, with QueDingResponseHandler taking the
 * reply. Cancel or any key press finishes with RESULT_OK and a "不成功" extra, under "ok" for cancel
 * and "back" for a key.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 确定应聘
 * 
 */
public class QueDingActivity extends Activity implements OnClickListener {
	String jobId;
	int pageIndex;
	private AsyncHttpClient httpClient;
	private Button confirmButton;
	private Button cancelButton;
	private UserPrefs userInfo;

	/**
	 * Posts to "yingpin". The job id comes from the intent, and the user and resume ids from
	 * stored prefs.
	 */
	private void submitConfirm() {
		RequestParams request = new RequestParams();
		request.put("appkey", AppConfig.appKey);
		request.put("userid", userInfo.getUserId());
		request.put("resumeid", userInfo.getResumeId());
		request.put("id", jobId);
		httpClient.post(AppConfig.baseUrl + "yingpin", request,
				new QueDingResponseHandler(this));
	}

	public void initView() {
		jobId = this.getIntent().getStringExtra("id");
		// Falls back to 5000 when the extra is absent. The value is not part of the request.
		pageIndex = this.getIntent().getIntExtra("item", 5000);
		confirmButton = (Button) findViewById(R.id.queding);
		cancelButton = (Button) findViewById(R.id.quxiao);
		httpClient = new AsyncHttpClient();
		// Allows circular redirects on the underlying HTTP client.
		httpClient.getHttpClient().getParams()
				.setParameter("http.protocol.allow-circular-redirects", true);
		userInfo = new UserPrefs(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.queding:
			submitConfirm();
			break;
		case R.id.quxiao:
			final Intent intent1 = new Intent();
			intent1.putExtra("ok", "不成功");
			setResult(RESULT_OK, intent1);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quedingyingpin);
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent intent = new Intent();
		intent.putExtra("back", "不成功");
		setResult(RESULT_OK, intent);
		finish();
		// Any key, not only Back, sets the result and finishes, and the super call still runs
		// afterwards.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QueDingActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QueDingActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
