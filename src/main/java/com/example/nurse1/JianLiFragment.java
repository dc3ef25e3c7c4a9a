/*
 * Shows a user's resume and lets them edit parts of it. onCreate builds the shared HTTP client and
 * UserPrefs, looks up the views, posts a resumeinfo request whose ResumeCallback receives this
 * activity, then binds clicks. Every bound tap goes through onClick. The three tag views store a
 * zhuJiaType and open a confirm dialog. The intro link switches introEdit between locked and
 * editable and posts the text to xg with act 2. The three toggle links show or hide their
 * sections. submitZhuJia posts zhuJiaType to the same xg endpoint with act 1, and it is
 * package-visible so other classes in the package can call it.
 */
package com.example.nurse1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.GuzhuAdapter;
import com.example.adapter.RecordAdapter;
import com.example.adapter.ShuangyueAdapter;
import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.view.LoadingDialog;
import com.example.view.SListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.params.ClientPNames;

import java.util.ArrayList;

public class JianLiFragment extends Activity implements View.OnClickListener {

	/**
	 * One client is created in onCreate with circular redirects allowed, and all three posts in
	 * this class share it.
	 */
	private AsyncHttpClient httpClient;
	private UserPrefs userInfo;

	private View lvliGoneLayout, guzhuGoneLayout, shuangyueGoneLayout;
	EditText introEdit;
	SListView lvliListView, guzhuListView, shuangyueListView;
	/**
	 * These lists hold the rows of the three collapsible sections, and the toggles in onClick act
	 * only when the matching list is non-empty. They are raw lists, so any element type can be
	 * added to them.
	 */
	ArrayList lvliList = new ArrayList();
	ArrayList guzhuList = new ArrayList();
	ArrayList shuangyueList = new ArrayList();
	private ImageView backButton;
	ImageView infoImage;
	private TextView logoutButton;
	TextView nameText, ageText, areaText, categoryText, experienceText, phoneText, salaryText;
	TextView educationText, heightText, zodiacText, constellationText, residenceText, certificateText, skillText;
	TextView tagZhu, tagBuzhu, tagBuxian;
	TextView lvliSize, guzhuSize, shuangyueSize;
	RecordAdapter lvliAdapter;
	GuzhuAdapter guzhuAdapter;
	ShuangyueAdapter shuangyueAdapter;
	ImageLoader imageLoader;
	String resumeId;
	/**
	 * Holds 1, 2 or 3 from tagZhu, tagBuzhu or tagBuxian. onClick sets it just before the confirm
	 * dialog opens, and submitZhuJia sends it.
	 */
	int zhuJiaType;
	String zhuJiaValue;
	/**
	 * Each showConfirmDialog call replaces this with a newly built dialog.
	 */
	AlertDialog dialog;
	int whiteColor, blackColor;
	private InputMethodManager inputMethodManager;
	private TextView introUpdateText;
	private TextView lvliToggle, guzhuToggle, shuangyueToggle;
	/**
	 * True means the intro is locked and the next tap on introUpdateText starts editing. False
	 * means editing is in progress and the next tap tries to submit.
	 */
	private boolean editing = true; // 状态标记

	// 查询简历信息-------------------------------------------------------
	private void loadResumeInfo() {
		// The dialog is shown before the asynchronous post, and this method does not close it.
		LoadingDialog.show(this);

		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("userid", userInfo.getUserId());
		params.put("resumeid", userInfo.getResumeId());
		params.put("phone", userInfo.getPhoneNum());
		// post returns at once, and the response is handled later by ResumeCallback, which holds
		// this activity.
		httpClient.post(AppConfig.baseUrl + "resumeinfo", params, new ResumeCallback(this));
	}

	private void showConfirmDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		dialog = builder.create();
		View tool = LayoutInflater.from(this).inflate(R.layout.quedingyingpin, null);
		// setContentView comes after show because AlertDialog installs its own layout when first
		// shown, and that would replace a view set earlier.
		dialog.show();
		dialog.setContentView(tool);
		dialog.getWindow().setGravity(Gravity.CENTER);
		// The width is the display width less 50 pixels, so a 1080-pixel display gives a
		// 1030-pixel dialog, and the height fits the content.
		dialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() - 50,
				LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) tool.findViewById(R.id.context_msg);
		Button queding = (Button) tool.findViewById(R.id.queding);
		Button quxiao = (Button) tool.findViewById(R.id.quxiao);
		text.setText(message);
		// Both buttons get listeners that hold this activity, and zhuJiaType is already stored by
		// the time either can be pressed.
		queding.setOnClickListener(new JianLiConfirmClick(this));
		quxiao.setOnClickListener(new JianLiDismissClick(this));
	}

	// 提交简介-------------------------------------------------------
	private void submitIntro() {
		LoadingDialog.show(this);

		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		// act 2 marks an intro update, while submitZhuJia uses act 1 on the same xg endpoint.
		params.put("act", "2");
		params.put("userid", userInfo.getUserId());
		params.put("resumeid", userInfo.getResumeId());
		// The text is sent as typed, while onClick checks only its trimmed form for emptiness.
		params.put("miaoshu", introEdit.getText().toString());
		params.put("appfrom", AppConfig.platform);
		Log.e("info", params.toString());
		httpClient.post(AppConfig.baseUrl + "xg", params, new JianLiCallback(this));
	}

	// 提交住家状态-------------------------------------------------------
	final void submitZhuJia() {
		LoadingDialog.show(this);

		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		params.put("act", "1");
		params.put("userid", userInfo.getUserId());
		params.put("resumeid", userInfo.getResumeId());
		// Converts the int to a string, so 3 is sent as "3".
		params.put("zhujia", zhuJiaType + "");
		httpClient.post(AppConfig.baseUrl + "xg", params, new JianLiStatusCallback(this));
	}

	private void initViews() {
		logoutButton = (TextView) findViewById(R.id.tuichu);
		backButton = (ImageView) findViewById(R.id.zhaopin_back);
		infoImage = (ImageView) findViewById(R.id.info_img);
		nameText = (TextView) findViewById(R.id.info_name);
		ageText = (TextView) findViewById(R.id.info_nianling);
		areaText = (TextView) findViewById(R.id.info_diqu);
		categoryText = (TextView) findViewById(R.id.info_fenlei);
		experienceText = (TextView) findViewById(R.id.info_jingyan);
		phoneText = (TextView) findViewById(R.id.info_phone);
		salaryText = (TextView) findViewById(R.id.info_gongzi);

		introEdit = (EditText) findViewById(R.id.info_jieshao);
		// Making the field focusable here is what lets requestFocus succeed when editing starts.
		introEdit.setFocusable(true);
		introEdit.setFocusableInTouchMode(true);
		introUpdateText = (TextView) findViewById(R.id.info_jieshao_update);
		educationText = (TextView) findViewById(R.id.info_xueli);
		heightText = (TextView) findViewById(R.id.info_shengao);
		zodiacText = (TextView) findViewById(R.id.info_shengxiao);
		constellationText = (TextView) findViewById(R.id.info_xingzuo);
		residenceText = (TextView) findViewById(R.id.info_juzhudi);
		certificateText = (TextView) findViewById(R.id.info_zhengshu);
		skillText = (TextView) findViewById(R.id.info_techang);

		tagZhu = (TextView) findViewById(R.id.info_zhu);
		tagBuzhu = (TextView) findViewById(R.id.info_buzhu);
		tagBuxian = (TextView) findViewById(R.id.info_buxian);
		lvliSize = (TextView) findViewById(R.id.lvli_size);
		guzhuSize = (TextView) findViewById(R.id.guzhu_size);
		shuangyueSize = (TextView) findViewById(R.id.shuangyue_size);

		lvliToggle = (TextView) findViewById(R.id.lvli_shouqi);
		guzhuToggle = (TextView) findViewById(R.id.guzhu_shouqi);
		shuangyueToggle = (TextView) findViewById(R.id.shuangyue_shouqi);
		lvliGoneLayout = findViewById(R.id.lvli_gone_layout);
		guzhuGoneLayout = findViewById(R.id.guzhu_gone_layout);
		shuangyueGoneLayout = findViewById(R.id.shuangyue_gone_layout);
		lvliListView = (SListView) findViewById(R.id.lvli_listview);
		guzhuListView = (SListView) findViewById(R.id.guzhu_listview);
		shuangyueListView = (SListView) findViewById(R.id.shuangyue_listview);

		// This manager is used to open and close the keyboard around intro editing.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	private void bindClickListeners() {
		logoutButton.setOnClickListener(this);
		tagZhu.setOnClickListener(this);
		tagBuzhu.setOnClickListener(this);
		tagBuxian.setOnClickListener(this);
		introUpdateText.setOnClickListener(this);
		lvliToggle.setOnClickListener(this);
		guzhuToggle.setOnClickListener(this);
		shuangyueToggle.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhaopin_back:
			finish();
			break;
		case R.id.tuichu:
			// Clears the stored phone and user id, then closes both this screen and
			// Gengduo.currentActivity, when that screen is still there.
			userInfo.savePhoneNum("");
			userInfo.saveUserId("", "");
			finish();
			if (Gengduo.currentActivity != null) {
				Gengduo.currentActivity.finish();
			}
			break;
		case R.id.info_zhu:
			// The three tags differ only in the value stored before the same confirmation.
			zhuJiaType = 1;
			showConfirmDialog("确认修改");
			break;
		case R.id.info_buzhu:
			zhuJiaType = 2;
			showConfirmDialog("确认修改");
			break;
		case R.id.info_buxian:
			zhuJiaType = 3;
			showConfirmDialog("确认修改");
			break;
		case R.id.info_jieshao_update: // 修改简介
			// Entering edit mode unlocks the field, moves the cursor to the end and opens the
			// keyboard.
			if (editing) {
				introUpdateText.setText("完成");
				editing = false;
				introEdit.setEnabled(true);

				introEdit.requestFocus(); // 获取焦点
				introEdit.requestFocusFromTouch(); // 获取焦点

				// 点击编辑框，光标默认在开头---此处处理为光标定位到末尾----------
				introEdit.setSelection(introEdit.getText().length()); // 光标定位到指定位置-如果是0则是移动到最开始
				inputMethodManager.showSoftInput(introEdit, 0); // 弹出键盘
			} else {
				// Because the text is trimmed first, input of only spaces is refused with a toast,
				// and the field stays editable.
				String txt = introEdit.getText().toString().trim();
				if (!StringUtils.isEmpty(txt)) {
					submitIntro();
					// The field locks again and focus moves to the update link only after a
					// non-empty submit.
					inputMethodManager.hideSoftInputFromWindow(introEdit.getWindowToken(), 0); // 关闭键盘
					introUpdateText.setText("修改");
					editing = true;
					introEdit.setEnabled(false);
					introUpdateText.requestFocus(); // 获取焦点，
					introUpdateText.requestFocusFromTouch(); // 获取焦点
				} else {
					Toast.makeText(this, "输入内容为空", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.lvli_shouqi:
			// An empty list leaves the section untouched. Otherwise the link text decides: "收起"
			// hides the layout and becomes "展开", and any other text shows the layout and becomes
			// "收起".
			if (lvliList.size() > 0) {
				if (lvliToggle.getText().equals("收起")) {
					lvliToggle.setText("展开");
					lvliGoneLayout.setVisibility(View.GONE);
				} else {
					lvliToggle.setText("收起");
					lvliGoneLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.guzhu_shouqi:
			// Follows the same rule as the first section, using guzhuList and its layout.
			if (guzhuList.size() > 0) {
				if (guzhuToggle.getText().equals("收起")) {
					guzhuToggle.setText("展开");
					guzhuGoneLayout.setVisibility(View.GONE);
				} else {
					guzhuToggle.setText("收起");
					guzhuGoneLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.shuangyue_shouqi:
			// Follows the same rule as the first section, using shuangyueList and its layout.
			if (shuangyueList.size() > 0) {
				if (shuangyueToggle.getText().equals("收起")) {
					shuangyueToggle.setText("展开");
					shuangyueGoneLayout.setVisibility(View.GONE);
				} else {
					shuangyueToggle.setText("收起");
					shuangyueGoneLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_jianli);
		imageLoader = ImageLoader.getInstance(this);

		httpClient = new AsyncHttpClient();
		httpClient.getHttpClient().getParams().setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
		userInfo = new UserPrefs(this);

		// The lists are emptied before the request starts, so every section begins with no rows.
		lvliList.clear();
		guzhuList.clear();
		shuangyueList.clear();

		initViews();

		loadResumeInfo();

		// The post already started has not called back yet, because AsyncHttpClient delivers
		// responses later on this thread's looper.
		bindClickListeners();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The colors are reread from resources on every start, not only on creation.
		whiteColor = getResources().getColor(R.color.baise);
		blackColor = getResources().getColor(R.color.heise);
	}
}
