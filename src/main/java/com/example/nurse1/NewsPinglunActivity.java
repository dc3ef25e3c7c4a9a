/*
 * Lists the comments of one article page by page and lets a signed-in user post a new one, typed
 * or dictated through the speech dialog. The article id, comment count, reader count and title
 * come from intent extras in initData; initListeners builds the header and list, and initExtras
 * wires the buttons and loads page 1. loadComments sends the shared page counter to "pinglunlist",
 * while postComment sends the edit text with parentId and anonymous to "wz_pinglun"; each response
 * goes to its own callback. The back key first closes an open input panel before leaving the
 * screen.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.config.AppConfig;
import com.example.nurse1.base.BaseActivity;
import com.example.util.CollectionUtil;
import com.example.view.LoadingDialog;
import com.example.view.XListView;
import com.example.view.XListViewListener;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.loopj.android.http.RequestParams;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsPinglunActivity extends BaseActivity implements
		View.OnClickListener, XListViewListener {
	// header控件
	private LinearLayout headerLayout;
	private TextView numView, readersView;
	private String commentNum, readersNum, articleTitle;

	private Button commentButton;
	RelativeLayout inputLayout;
	EditText contentEdit;
	private TextView cancelView, submitView;

	private RadioGroup tabGroup;
	RadioButton tabRadio1, tabRadio2;

	private SpeechRecognizer speechRecognizer;
	private RecognizerDialog speechDialog;
	private ImageView voiceButton;
	Toast toast;

	XListView listView;
	CommentAdapter commentAdapter;
	List comments;
	private int page;
	private String articleId;
	/**
	 * Sent as pid and niming with each new comment; parentId is reset to "0" whenever the compose
	 * button opens the input panel.
	 */
	String parentId = "0", anonymous = "0";
	String userId;
	private String phone;

	private RadioGroup.OnCheckedChangeListener tabCheckListener = new PinglunTabListener(
			this);

	private RecognizerDialogListener dialogListener = new VoiceDialogListener(
			this);

	private RecognizerListener recognizerListener = new VoiceRecognizerListener(
			this);
	private InitListener initListener = new VoiceInitListener(this);

	// 在UI线程中显示提示文字
	final void showTip(final String str) {
		runOnUiThread(new ShowTextRunnable(this, str));
	}

	/**
	 * Ends both indicators, since either gesture may have started the load, and stamps the list
	 * with the current month-day hour:minute.
	 */
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// 获取当前时间
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		String date = dateFormat.format(new Date(System.currentTimeMillis()));
		listView.setRefreshTime(date);
	}

	@Override
	public void onRefresh() {
		// This method is called when the XListView is scrolled to the top
		// You can refresh content here
		this.page = 1;
		// The list is emptied before the request, so it stays empty until page 1 arrives.
		this.comments.clear();
		loadComments();
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.newspinglunactivity);
	}

	@Override
	public void initData() {
		speechRecognizer = SpeechRecognizer.createRecognizer(this,
				this.initListener);
		// The recognizer and the dialog share one init listener.
		this.speechDialog = new RecognizerDialog(this, this.initListener);

		// One toast is created empty here for later reuse.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		this.comments = new ArrayList();

		userId = helper.getUserId();
		phone = helper.getPhoneNum();

		// 获取入口传递过来的信息
		articleId = getIntent().getStringExtra("id");
		commentNum = getIntent().getStringExtra("pinglun_num");
		readersNum = getIntent().getStringExtra("readers");
		articleTitle = getIntent().getStringExtra("title");
		this.page = 1;
	}

	@Override
	public void onLoadMore() {
		// This method is called when the XListView is scrolled to the bottom
		// You can load more content here
		page++;
		loadComments();
	}

	@Override
	public void initListeners() {
		voiceButton = (ImageView) this.findViewById(R.id.newspinglun_yuyin);
		this.titleText.setText("评论");
		titleLeftImage.setOnClickListener(this);
		commentButton = (Button) findViewById(R.id.newspinglun_pinglun);
		this.inputLayout = (RelativeLayout) this
				.findViewById(R.id.newspinglun_layout);
		this.contentEdit = (EditText) this
				.findViewById(R.id.newspinglun_content);
		cancelView = (TextView) this.findViewById(R.id.newspinglun_cancle);
		submitView = (TextView) this.findViewById(R.id.newspinglun_submit);
		this.tabGroup = (RadioGroup) this.findViewById(R.id.newspinglun_rg);
		this.tabRadio1 = (RadioButton) this.findViewById(R.id.newspinglun_rb1);
		this.tabRadio2 = (RadioButton) this.findViewById(R.id.newspinglun_rb2);
		listView = (XListView) this.findViewById(R.id.newspinglun_listview);
		// 为listview添加头部
		LayoutInflater inflater = getLayoutInflater();
		headerLayout = new LinearLayout(this);
		inflater.inflate(R.layout.pinglun_header, headerLayout);
		listView.addHeaderView(headerLayout);
		// header控件
		numView = (TextView) headerLayout.findViewById(R.id.pinglun_header_num);
		readersView = (TextView) headerLayout
				.findViewById(R.id.pinglun_header_readers);
		// titleText is replaced by the header view here, so the article title lands on this view,
		// while "评论" was set on the base title view above.
		titleText = (TextView) findViewById(R.id.pinglun_header);
		// header内容
		numView.setText(this.commentNum);
		readersView.setText(this.readersNum);
		titleText.setText(this.articleTitle);

		// listview初始化
		this.commentAdapter = new CommentAdapter(this);
		listView.setAdapter(commentAdapter);
		// Unlike the news list, load-more is on from the start.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		titleLeftImage.setOnClickListener(this);
	}

	@Override
	public void initExtras() {
		voiceButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		this.cancelView.setOnClickListener(this);
		this.submitView.setOnClickListener(this);
		this.tabGroup.setOnCheckedChangeListener(this.tabCheckListener);
		// The first tab is labelled with the helper's stored name.
		tabRadio1.setText(helper.getName());
		// Loads page 1, as set in initData.
		loadComments();
	}

	public void loadComments() {
		LoadingDialog.show(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		// The empty branch sends the request without userid and phone when no user is known.
		if (CollectionUtil.isEmpty((Object) userId)) {

		} else {
			params.put("userid", userId);
			params.put("phone", phone);
		}
		params.put("vercode", AppConfig.apiVersion);
		params.put("appfrom", AppConfig.platform);
		params.put("aid", articleId);
		params.put("page", String.valueOf(page));
		httpClient.post(AppConfig.baseUrl + "pinglunlist", params,
				new CommentListCallback(this));
	}

	public void postComment() {
		LoadingDialog.show(this);
		RequestParams params = new RequestParams();
		params.put("appkey", AppConfig.appKey);
		if (CollectionUtil.isEmpty((Object) userId)) {

		} else {
			params.put("userid", userId);
			params.put("phone", phone);
		}
		params.put("vercode", AppConfig.apiVersion);
		params.put("appfrom", AppConfig.platform);
		params.put("aid", articleId);
		params.put("pid", parentId);
		params.put("niming", anonymous);
		// The text has already passed the empty and 80-character checks in onClick.
		params.put("content", contentEdit.getText().toString());
		httpClient.post(AppConfig.baseUrl + "wz_pinglun", params,
				new CommentPostCallback(this));
	}

	/**
	 * Applied to the recognizer each time the voice button is pressed, just before the dialog
	 * shows.
	 */
	public void configureSpeech() {
		speechRecognizer.setParameter("language", "zh_cn");
		speechRecognizer.setParameter("vad_bos", "4000");
		speechRecognizer.setParameter("vad_eos", "1000");
		speechRecognizer.setParameter("asr_ptt", "1");
		speechRecognizer.setParameter("asr_audio_path",
				"/sdcard/iflytek/wavaudio.pcm");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newspinglun_yuyin:
			configureSpeech();
			this.speechDialog.setListener(this.dialogListener);
			this.speechDialog.show();
			this.showTip(getString(R.string.text_begin));
			break;
		case R.id.newspinglun_pinglun:
			// Only a known user may write: the panel opens with a cleared, focused edit box;
			// otherwise RegActivity is opened.
			if (!CollectionUtil.isEmpty((Object) this.userId)) {
				parentId = "0";
				inputLayout.setVisibility(View.VISIBLE);
				this.toggleKeyboard();
				contentEdit.setText("");
				contentEdit.setFocusable(true);
				contentEdit.setFocusableInTouchMode(true);
				contentEdit.requestFocus();
			} else {
				Intent intent = new Intent(NewsPinglunActivity.this,
						RegActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.newspinglun_cancle:
			hideKeyboard();
			inputLayout.setVisibility(View.GONE);
			break;

		case R.id.newspinglun_submit:
			// Empty text is refused first, then anything over 80 chars; e.g. 80 characters are
			// posted and 81 are rejected. length() counts UTF-16 units, so each Chinese character
			// counts as one.
			if (CollectionUtil.isEmpty((Object) contentEdit.getText().toString())) {
				this.showToast("请输入评论内容");
			} else {
				if (contentEdit.getText().toString().length() > 80) {
					this.showToast("内容过长，请输入80字以内字符");
				} else {
					postComment();

				}
			}
			break;

		case R.id.title_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 退出时释放连接
		speechRecognizer.cancel();
		// The recognizer created in initData is cancelled before being destroyed, after the
		// activity's own teardown.
		speechRecognizer.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back with the input panel showing only hides the panel and returns true, so the activity
		// is not finished; every other key takes the default path.
		if (keyCode == KeyEvent.KEYCODE_BACK && inputLayout.isShown()) {
			inputLayout.setVisibility(View.GONE);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
