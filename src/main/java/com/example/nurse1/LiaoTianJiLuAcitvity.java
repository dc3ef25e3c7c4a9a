/*
 * Runs a chat screen tied to either an auid or a jobid taken from the launching intent. onCreate
 * creates the speech recognizer and its dialog, initViews sets up the client, prefs and views, and
 * then the message log is requested. Sending posts the input text to to_recommend_myself. Voice
 * input uses a recognizer whose listeners all receive this activity. A touch-down above rootLayout
 * hides the keyboard before normal dispatch.
 */
package com.example.nurse1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.adapter.DialogueAdapter;
import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.view.LoadingDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.params.ClientPNames;

import java.util.ArrayList;
import java.util.List;

public class LiaoTianJiLuAcitvity extends Activity {

	private AsyncHttpClient httpClient;
	private UserPrefs userInfo;

	@SuppressWarnings("rawtypes")
	List messages;
	/**
	 * Both values come from intent extras. Whenever auid is non-empty, it is sent in place of
	 * jobId.
	 */
	private String auid, jobId;
	EditText inputEdit;
	private ImageView voiceButton;
	private ImageView sendButton, backButton;
	String tag = "LiaoTianJiLuAcitvity";
	private RelativeLayout rootLayout;

	// 讯飞语音识别
	private InitListener initListener = new SpeechInitListener(this);
	private SpeechRecognizer speechRecognizer; // 语音识别
	RecognizerDialog recognizerDialog; // 语音识别对象

	// 在dialog中识别语音，并返回结果
	RecognizerDialogListener dialogListener = new SpeechDialogListener(this);

	// 直接识别为文字
	private RecognizerListener recognizerListener = new SpeechListener(this);

	DialogueAdapter messageAdapter;
	ListView listView;

	/**
	 * Created once in onCreate with empty text.
	 */
	Toast toast;

	private View.OnClickListener clickListener = new ChatClickListener(this);

	void showTip(String text) {
		// Posting to the UI thread lets speech callbacks running on other threads call this
		// method.
		runOnUiThread(new ShowTextTask(this, text));
	}

	private void loadMessageLog() {
		LoadingDialog.show(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("userid", userInfo.getUserId());
		// If auid is empty or null, jobid is sent instead, even when jobId is also absent.
		if (!StringUtils.isEmpty(auid)) {
			params.put("auid", auid);
		} else {
			params.put("jobid", jobId);
		}
		params.put("phone", userInfo.getPhoneNum());

		Log.e(tag, "uid" + userInfo.getUserId());
		Log.e(tag, params.toString());
		httpClient.post(AppConfig.baseUrl + "message_log", params, new ChatHistoryCallback(this));
	}

	/**
	 * Unlike loadMessageLog, this shows no loading dialog, and it sends whatever the input field
	 * holds.
	 */
	final void sendMessage() {

		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("userid", userInfo.getUserId());
		if (!StringUtils.isEmpty(auid)) {
			params.put("auid", auid);
		} else {
			params.put("jobid", jobId);
		}
		params.put("content", inputEdit.getText().toString());
		params.put("phone", userInfo.getPhoneNum());

		Log.e(tag, "uid" + userInfo.getUserId());
		Log.e(tag, params.toString());
		httpClient.post(AppConfig.baseUrl + "to_recommend_myself", params, new ChatSendCallback(this));
	}

	private void initViews() {
		auid = getIntent().getStringExtra("auid");
		httpClient = new AsyncHttpClient();
		httpClient.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		jobId = getIntent().getStringExtra("jobid");
		userInfo = new UserPrefs(this);

		// Each call to initViews starts the message list empty.
		messages = new ArrayList();
		listView = (ListView) findViewById(R.id.listview);
		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		voiceButton = (ImageView) findViewById(R.id.huatong);
		inputEdit = (EditText) findViewById(R.id.shurukuang);
		sendButton = (ImageView) findViewById(R.id.fasong);

		sendButton.setOnClickListener(clickListener);
		voiceButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		// rootLayout's top edge is the boundary that isTouchAboveInput uses.
		rootLayout = (RelativeLayout) findViewById(R.id.rl);
	}

	/**
	 * 参数设置
	 */
	public void configureRecognizer() {
		// 设置语言
		speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		Log.e(tag, "4444444");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");

		// 设置听写结果是否带标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");

		// 设置音频保存路径
		speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, "/sdcard/iflytek/wavaudio.pcm");
		Log.e(tag, "66666666666");
	}

	/**
	 * Compares the touch Y with rootLayout's top in window coordinates. For example, a top at 1500
	 * and a tap at 900 return true, and a tap at 1600 returns false.
	 */
	public boolean isTouchAboveInput(MotionEvent ev) {
		int[] location = new int[2];
		rootLayout.getLocationInWindow(location);
		int viewy = location[1];
		System.out.println(viewy);
		System.out.println(ev.getY());
		if (ev.getY() < viewy) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		boolean f = false;
		// On a touch-down above the input area the keyboard is hidden first, and the event is
		// still dispatched normally.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isTouchAboveInput(e)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// With no view focused there is no keyboard to hide.
				if (imm != null && v != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			f = super.dispatchTouchEvent(e);
		} else if (getWindow().superDispatchTouchEvent(e)) {
			f = true;
		} else {
			f = onTouchEvent(e);
		}
		return f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.liaotianjiluactivity);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		// The recognizer created here is cancelled and destroyed in onDestroy.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);

		// 设置语音录入结果对话框
		recognizerDialog = new RecognizerDialog(this, initListener);

		// 加载各控件---并绑定监听器
		initViews();
		// This call must follow initViews, which sets the client, the prefs and the ids that the
		// request reads.
		loadMessageLog();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any recognition in progress is cancelled before the recognizer is released.
		speechRecognizer.cancel();
		speechRecognizer.destroy();
	}
}
