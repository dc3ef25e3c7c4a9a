/*
 * Shows an applied job and lets the user answer whether they took it. It reads jobid, state,
 * position and message_log from the intent, sets icon visibility by state, then posts to
 * "applied_jobs_info" on create, with DetailLoadResponseHandler filling the views. submitShangHu
 * posts the answer and refuse reasons to "shanghu" through StateUpdateResponseHandler. The back
 * key returns state and position with code 20.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.params.ClientPNames;

public class ZhaoPinXinXi extends Activity {
    String extraText1 ="";
 	String extraText2="";
 	String extraText3 ="";
 	String extraText4 ="";
 	String extraText5 ="";
 	String extraText6 ="";
 	String shangHuAnswer ="";
	private ImageView backButton,recommendIcon;

	private UserPrefs userSession;
	/**
	 * One listener instance, built at field setup with this activity, is shared by every clickable
	 * view below.
	 */
	private View.OnClickListener clickListener = new ZhaoPinClickListener(this);
	TextView positionTitleView,jobNumberView,salaryView;
	TextView addressView,requirementView;
	ImageView nonEmployerIcon,employerIcon;
	private ImageView disagreeCompanyOption,agreeCompanyOption;
	View selectLine;
	ImageView reasonConfirmIcon,reasonCancelIcon;
	CheckBox optionCheckBox1,optionCheckBox2,optionCheckBox3,optionCheckBox4,optionCheckBox5,optionCheckBox6;
	EditText reasonEditText;
	private AsyncHttpClient httpClient;
	String jobId;
	private String messageLog;//传递过来的消息类型参数
	/**
	 * stateText picks the icon layout in initViews and is returned to the caller on back.
	 */
	String positionText,stateText;//传入当前状态
	String refuseReason = "";
	String refuseReasonText = "";
	String tag = "ZhaoPinXinXi";
	private void initViews() {

		userSession = new UserPrefs(this);
        httpClient = new AsyncHttpClient();
        httpClient.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		
        // The state and message_log extras are required: equals is called on both below.
        jobId = getIntent().getStringExtra("jobid");
        stateText = getIntent().getStringExtra("state");
        positionText = getIntent().getStringExtra("position");
        messageLog = getIntent().getStringExtra("message_log");
		Log.e(tag, "message_log"+messageLog);
		Log.e(tag, "state"+stateText);
		Log.e(tag, "position"+positionText);
		//初始化上户标题
		selectLine = findViewById(R.id.xuanzelinera);
		// Line and both answer icons start hidden; the state checks below show at most one of
		// them.
		selectLine.setVisibility(View.GONE);
		recommendIcon = (ImageView)findViewById(R.id.xiangguzhutuijian);
		backButton = (ImageView)findViewById(R.id.zhaopin_back);
		nonEmployerIcon = (ImageView)findViewById(R.id.buyongyishanghu);
		nonEmployerIcon.setVisibility(View.GONE);
		employerIcon = (ImageView)findViewById(R.id.yongyishanghu);
		employerIcon.setVisibility(View.GONE);
		//上户公司
		disagreeCompanyOption = (ImageView)findViewById(R.id.butongyishanghuxuanze);
		agreeCompanyOption = (ImageView)findViewById(R.id.tongyishanghuxuanze);
		
		// "1" hides the recommend icon, "2" shows it, and any other value keeps the layout's
		// default.
		if (messageLog.equals("1")) {
			recommendIcon.setVisibility(View.GONE);
		} else if (messageLog.equals("2")) {
			recommendIcon.setVisibility(View.VISIBLE);
		}

		positionTitleView = (TextView)findViewById(R.id.zinfo_zhiwei);
		jobNumberView = (TextView)findViewById(R.id.zinfo_bianhao);
		salaryView = (TextView)findViewById(R.id.zinfo_xinzi);
		addressView = (TextView)findViewById(R.id.zinfo_dizhi);
		requirementView = (TextView)findViewById(R.id.zinfo_xuqiu);
		
		//拒绝
		nonEmployerIcon.setOnClickListener(clickListener);
		//同意
		employerIcon.setOnClickListener(clickListener);
		recommendIcon.setOnClickListener(clickListener);
		//返回的监听器
		backButton.setOnClickListener(clickListener);	
		//拒绝的选项
		disagreeCompanyOption.setOnClickListener(clickListener);
		//同意的选项
		agreeCompanyOption.setOnClickListener(clickListener);
		//拒绝原因
		optionCheckBox1 = (CheckBox)findViewById(R.id.yuanyin1);
		optionCheckBox2 = (CheckBox)findViewById(R.id.yuanyin2);
		optionCheckBox3 = (CheckBox)findViewById(R.id.yuanyin3);
		optionCheckBox4 = (CheckBox)findViewById(R.id.yuanyin4);
		optionCheckBox5 = (CheckBox)findViewById(R.id.yuanyin5);
		optionCheckBox6 = (CheckBox)findViewById(R.id.yuanyin6);
		reasonEditText = (EditText)findViewById(R.id.yuanyin_text);
		reasonConfirmIcon = (ImageView)findViewById(R.id.yuanyin_queding);
		reasonCancelIcon = (ImageView)findViewById(R.id.yuanyin_quxiao);
		reasonConfirmIcon.setOnClickListener(clickListener);
		reasonCancelIcon.setOnClickListener(clickListener);
		
        // Five known states: "已上户" shows the agree icon disabled, "已电话沟通" shows only the select
        // line, the two resume states hide all three, and "已拒绝" shows the refuse icon disabled;
        // any other state leaves all three hidden as set above.
        if (stateText.equals("已上户")) {			
			selectLine.setVisibility(View.GONE);
			nonEmployerIcon.setVisibility(View.GONE);	
			employerIcon.setVisibility(View.VISIBLE);
			// Disabled, so it shows the current answer but clicks on it are no longer delivered.
			employerIcon.setEnabled(false);
			
		} else if (stateText.equals("已电话沟通")) {
			selectLine.setVisibility(View.VISIBLE);
			nonEmployerIcon.setVisibility(View.GONE);	
			employerIcon.setVisibility(View.GONE);
			
		} else if (stateText.equals("雇主未查看简历")) {
			selectLine.setVisibility(View.GONE);
			nonEmployerIcon.setVisibility(View.GONE);	
			employerIcon.setVisibility(View.GONE);

		} else if (stateText.equals("雇主已查看简历")) {
			selectLine.setVisibility(View.GONE);
			nonEmployerIcon.setVisibility(View.GONE);	
			employerIcon.setVisibility(View.GONE);
			
		} else if (stateText.equals("已拒绝")) {
			nonEmployerIcon.setVisibility(View.VISIBLE);
			// Same as above for the refuse answer: it stays visible but cannot be clicked.
			nonEmployerIcon.setEnabled(false);
			employerIcon.setVisibility(View.GONE);	
			selectLine.setVisibility(View.GONE);
		}
	
	}
	
	
		/**
		 * 提交上户信息
		 */
		final void submitShangHu() {
			// The dialog is shown before the async post.
			LoadingDialog.show(this);
			/**
			 * 请求参数
			 */
			RequestParams params = new RequestParams();
			params.put("appkey", AppConfig.appKey);
			params.put("userid", userSession.getUserId());
			params.put("jobid", jobId);
			// shangHuAnswer, refuseReason and refuseReasonText start as "" and are sent empty unless
			// set before this call.
			params.put("shanghu", shangHuAnswer);
			params.put("refuse_reason", refuseReason);
			params.put("refuse_reason_text", refuseReasonText);
			params.put("phone", userSession.getPhoneNum());
			Log.e(tag, "uid" + userSession.getUserId());
			Log.e(tag, params.toString());
			/**
			 * 请求地址
			 */
			String url = AppConfig.baseUrl + "shanghu";
			// Asynchronous; the handler gets this activity to handle the reply.
			httpClient.post(url, params, new StateUpdateResponseHandler(this));
		}
	  
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.chakanjiluinfo);
			// initViews runs first because the request below reads jobId and userSession, which it
			// sets.
			initViews();
			//请求服务器
			loadApplicationInfo();
		}
		
		/**
		 * 处理请求传递属性
		 */
		private void loadApplicationInfo() {
			// Shown before the post.
			LoadingDialog.show(this);
			
			RequestParams params = new RequestParams();
			params.put("appkey", AppConfig.appKey);
			params.put("userid", userSession.getUserId());			
			params.put("jobid", jobId);
			params.put("phone", userSession.getPhoneNum());
			Log.e(tag, "uid" + userSession.getUserId());
			Log.e(tag, params.toString());
			String url = AppConfig.baseUrl + "applied_jobs_info";
			//请求服务器
			httpClient.post(url, params, new DetailLoadResponseHandler(this));
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the back key returns a result; the state and position sent back are the current
			// field values, which other code may have changed since launch.
			if (keyCode == KeyEvent.KEYCODE_BACK) {			
				Intent intent = new Intent();
				intent.putExtra("state", stateText);
				intent.putExtra("position", positionText);
				Log.e(tag, "state"+stateText+"position"+positionText);
				// Result code 20 goes to the caller before finish().
				setResult(20, intent); 					
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}		
		
		
		
}
