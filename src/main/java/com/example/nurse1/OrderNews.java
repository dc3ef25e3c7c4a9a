/*
 * Subscription settings screen with five on/off switches (numbered 1, 3, 4, 5 and 6), a text label
 * beside each, a suggestion box, a submit button and voice input through the speech dialog. All
 * setup, speech objects included, happens in initListeners; initData and initExtras are empty. One
 * shared checkListener handles all five switches, and refreshSwitchStates rewrites each label from
 * its switch and greys out switches 3 to 6 when they are not clickable. onDestroy releases the
 * recognizer created in initListeners.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nurse1.base.BaseActivity;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class OrderNews extends BaseActivity implements View.OnClickListener {

	private ImageView voiceButton;
	private TextView stateLabel1, stateLabel3, stateLabel4, stateLabel5,
			stateLabel6;

	private CheckBox switchBox1;
	/**
	 * The five switches share checkListener; each has a matching stateLabel with the same number.
	 */
	CheckBox switchBox3, switchBox4, switchBox5, switchBox6;
	EditText suggestionEdit;

	private Button submitButton;
	private RecognizerDialog speechDialog;
	private SpeechRecognizer speechRecognizer;
	private String logTag = "OrderNews";
	Toast toast;

	private CompoundButton.OnCheckedChangeListener checkListener = new SwitchCheckListener(
			this);
	private RecognizerDialogListener dialogListener = new OrderNewsDialogListener(
			this);
	private RecognizerListener recognizerListener = new OrderNewsRecognizerListener(
			this);
	private InitListener initListener = new OrderNewsInitListener(this);

	// 在UI线程中显示提示文字
	final void showTip(final String str) {
		runOnUiThread(new OrderNewsToastRunnable(this, str));
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.ordernews);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
		// 初始化语音控件
		speechRecognizer = SpeechRecognizer.createRecognizer(this,
				this.initListener);
		// The recognizer and the dialog share one init listener.
		this.speechDialog = new RecognizerDialog(this, this.initListener);

		// One toast is created empty here for later reuse.
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		this.titleText.setText("订阅");

		this.stateLabel1 = (TextView) this
				.findViewById(R.id.ordernew_switchstate1);
		stateLabel3 = (TextView) this
				.findViewById(R.id.ordernew_switchstate3);
		stateLabel4 = (TextView) this
				.findViewById(R.id.ordernew_switchstate4);
		stateLabel5 = (TextView) this
				.findViewById(R.id.ordernew_switchstate5);
		stateLabel6 = (TextView) this
				.findViewById(R.id.ordernew_switchstate6);

		this.switchBox1 = (CheckBox) this.findViewById(R.id.ordernew_switch1);

		this.switchBox3 = (CheckBox) this.findViewById(R.id.ordernew_switch3);

		this.switchBox4 = (CheckBox) this.findViewById(R.id.ordernew_switch4);

		this.switchBox5 = (CheckBox) this.findViewById(R.id.ordernew_switch5);

		this.switchBox6 = (CheckBox) this.findViewById(R.id.ordernew_switch6);
		suggestionEdit = (EditText) this
				.findViewById(R.id.ordernews_suggestion);
		submitButton = (Button) this.findViewById(R.id.ordernews_submit);

		voiceButton = (ImageView) this.findViewById(R.id.ordernews_yuyin);
		titleLeftImage.setOnClickListener(this);
		this.switchBox1.setOnCheckedChangeListener(this.checkListener);
		this.switchBox3.setOnCheckedChangeListener(this.checkListener);
		this.switchBox4.setOnCheckedChangeListener(this.checkListener);
		this.switchBox5.setOnCheckedChangeListener(this.checkListener);
		this.switchBox6.setOnCheckedChangeListener(this.checkListener);
		voiceButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void initExtras() {

	}

	/**
	 * 刷新开关状态
	 */
	public void refreshSwitchStates() {
		// Each label shows "开" when its box is checked and "关" otherwise.
		this.stateLabel1.setText(this.switchBox1.isChecked() ? "开" : "关");
		this.stateLabel3.setText(this.switchBox3.isChecked() ? "开" : "关");
		this.stateLabel4.setText(this.switchBox4.isChecked() ? "开" : "关");
		this.stateLabel5.setText(this.switchBox5.isChecked() ? "开" : "关");
		this.stateLabel6.setText(this.switchBox6.isChecked() ? "开" : "关");
		// Switches 3 to 6 get the normal background when clickable and the grey off background
		// when not; switch 1's background is never changed here.
		this.switchBox3
				.setBackgroundResource(this.switchBox3.isClickable() ? R.drawable.ios7_btn
						: R.drawable.ios7_switch_off_hui);
		this.switchBox4
				.setBackgroundResource(this.switchBox4.isClickable() ? R.drawable.ios7_btn
						: R.drawable.ios7_switch_off_hui);
		this.switchBox5
				.setBackgroundResource(this.switchBox5.isClickable() ? R.drawable.ios7_btn
						: R.drawable.ios7_switch_off_hui);

		this.switchBox6
				.setBackgroundResource(this.switchBox6.isClickable() ? R.drawable.ios7_btn
						: R.drawable.ios7_switch_off_hui);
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
		case R.id.ordernews_yuyin:
			configureSpeech();
			this.speechDialog.setListener(this.dialogListener);
			this.speechDialog.show();
			this.showTip(this.getString(R.string.text_begin));
			break;

		case R.id.title_left:
			this.finish();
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
		// The recognizer made in initListeners is cancelled before being destroyed, after the
		// activity's own teardown.
		speechRecognizer.destroy();
	}
}
