/*
 * Article-posting screen where the user types a title and body, picks options in two radio groups,
 * chooses a default picture and may dictate through the speech SDK's dialog. The picture result
 * from AddImageActivity rebuilds a bitmap map: the chosen default at key 0, the cache-folder
 * images next, and an add-picture tile last. That map is shown in the grid. Submit checks title
 * then content, shows the loading dialog and starts PublishLooperThread. submitArticle posts the
 * form fields plus every cache-folder file as a multipart upload. The public static instance field
 * lets other classes reach the current activity.
 */
package com.example.nurse1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.adapter.ImageAdapter;
import com.example.config.AppConfig;
import com.example.helper.BitmapUtil;
import com.example.nurse1.base.BaseActivity;
import com.example.util.CollectionUtil;
import com.example.util.GridViewHeightAdjuster;
import com.example.util.MultipartUploader;
import com.example.view.LoadingDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PublishArticleActivity extends BaseActivity implements OnClickListener {
	EditText titleEdit;
	EditText contentEdit;
	private GridView gridView;
	private EditText imageField;
	private Map bitmaps;
	private RadioGroup typeGroup;
	private RadioGroup visibilityGroup;
	RadioButton optionRadio1;
	RadioButton optionRadio2;
	RadioButton optionRadio3;
	RadioButton optionRadio4;
	RadioButton optionRadio5;
	private ImageView voiceButton1;
	private ImageView voiceButton2;
	private ImageAdapter imageAdapter;
	/**
	 * Index of the chosen default picture as a string, sent as pickey. It stays null until a
	 * picture result with data arrives.
	 */
	private String pickKey;
	 /*
	  * 默认头像
	  */
	private int[] defaultImages = {R.drawable.a0,R.drawable.a1,R.drawable.a2,R.drawable.a3,R.drawable.a4,R.drawable.a5,R.drawable.a6,
			R.drawable.a7,R.drawable.a8,R.drawable.a9,R.drawable.a10,R.drawable.a11};
	private RecognizerDialog recognizerDialog;
	private SpeechRecognizer speechRecognizer;
	/**
	 * Sent as niming and leixing. Both are "0" unless changed.
	 */
	String anonymous = "0";
	String articleType = "0";
	/**
	 * Set to 1 or 2 by whichever voice button was tapped, before the dialog opens.
	 */
	int voiceMode = 1;

	public static PublishArticleActivity instance;

	@Override
	public void initLayout() {
		// Hides the keyboard before the layout is set. The instance is then recorded for outside
		// access.
		hideKeyboard();
		setContentView(R.layout.publisharticle);
		// The static field holds the most recently created instance until it is destroyed.
		instance = this;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		titleText.setText("发表文章");
		titleRightText.setText("提交");
		titleRightText.setTextColor(Color.parseColor("#2c85c2"));
		imageField = (EditText) findViewById(R.id.publish_img);
		gridView = (GridView) findViewById(R.id.publish_gridview);
		bitmaps = new HashMap();
		typeGroup = (RadioGroup) findViewById(R.id.publish_rg1);
		visibilityGroup = (RadioGroup) findViewById(R.id.publish_rg2);
		optionRadio1 = (RadioButton) findViewById(R.id.publish_rb1);
		optionRadio2 = (RadioButton) findViewById(R.id.publish_rb2);
		optionRadio3 = (RadioButton) findViewById(R.id.publish_rb3);
		optionRadio4 = (RadioButton) findViewById(R.id.publish_rb4);
		optionRadio5 = (RadioButton) findViewById(R.id.publish_rb5);
		voiceButton1 = (ImageView) findViewById(R.id.publish_yuyin1);
		voiceButton2 = (ImageView) findViewById(R.id.publish_yuyin2);
		titleEdit = (EditText) findViewById(R.id.publish_title);
		contentEdit = (EditText) findViewById(R.id.publish_content);
		optionRadio4.setText(helper.getName());
	}

	@Override
	public void initExtras() {
		// Both the recognizer and the dialog use initListener. That field is assigned during
		// construction, before any of these methods run.
		speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
		recognizerDialog = new RecognizerDialog(this, initListener);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
	
		// The title bar, image field, both radio groups and both voice buttons are all wired here.
		titleLeftImage.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
		imageField.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(new PublishTypeListener(this));
		visibilityGroup.setOnCheckedChangeListener(new PublishStatusListener(this));
		voiceButton1.setOnClickListener(this);
		voiceButton2.setOnClickListener(this);
	}

	 /**
	 * 提交文章
	 */
	public void submitArticle() {
		// Builds the text fields of the multipart form from stored user data, AppConfig and the
		// two edit boxes.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", helper.getUserId());
		params.put("appkey", AppConfig.appKey);
		params.put("phone", helper.getPhoneNum());
		params.put("appfrom", AppConfig.platform);
		params.put("vercode", AppConfig.apiVersion);
		params.put("leixing", articleType);
		params.put("title", titleEdit.getText().toString());
		params.put("content", contentEdit.getText().toString());
		params.put("pickey", pickKey);
		params.put("niming", anonymous);
		// Every file in cache/ is attached under its position, 0.jpg, 1.jpg and so on, whatever
		// its own name. A missing folder gives null, and then no files are sent.
		File[] files = new File(AppConfig.storageDir + "cache/").listFiles();
		Map files1 = new HashMap();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				files1.put(i + ".jpg", files[i]);
			}
		}
		try {
			Log.e("tupian", files1.toString());
			// A failed upload closes the loading dialog and says so.
			MultipartUploader.upload(AppConfig.baseUrl +"userfabu/fabu.php", params, files1, this);
		} catch (IOException e) {
			e.printStackTrace();
			LoadingDialog.dismiss();
			Toast.makeText(this, "发布失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 从cache文件夹读取图片
	 */
	public void loadImagesFromCache() {
		// Cache images go in at keys 1, 2 and so on, leaving key 0 for the default picture. A
		// missing folder leaves the map unchanged.
		File[] files = new File(AppConfig.storageDir + "cache/").listFiles();
		if (files == null) {
			return;
		} else {
			for (int i = 0; i < files.length; i++) {
				Bitmap bitmap = BitmapUtil.decodeFile(files[i].getAbsolutePath());
				bitmaps.put(i + 1, bitmap);
			}
		}
	}

	/**
	 * Sets the recognizer's language, speech timeouts, punctuation flag and audio save path. It is
	 * called again before each dialog opens.
	 */
	public void configureSpeech() {
		speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
		speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
		speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
		speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, "/sdcard/iflytek/wavaudio.pcm");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The map is cleared on every result, whatever the request code, so the grid is rebuilt
		// from scratch or hidden.
		bitmaps.clear();
		if (data != null) {
			// 如果data有值，表明用户点击了默认头像，那么data中必然有被点击的图片的id
			imageField.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// A missing extra gives index 0, and the value also becomes pickKey.
			int imageIndex = data.getIntExtra("default_img", 0);
			pickKey =imageIndex+"" ;
			Bitmap bm = BitmapUtil.drawableToBitmap(getResources().getDrawable(defaultImages[imageIndex]));
			bitmaps.put(0, bm);
			loadImagesFromCache();
			// The key equals the current size. For example, with the default at 0 and two cache
			// images at 1 and 2, the add tile lands at 3.
			bitmaps.put(bitmaps.size(), BitmapUtil.drawableToBitmap(getResources().getDrawable(
					R.drawable.bmtianjiatupian)));
			imageAdapter = new ImageAdapter(bitmaps, this, 0);
			gridView.setAdapter(imageAdapter);
			// The grid height is fixed after the adapter is set, so it fits the new number of
			// tiles.
			GridViewHeightAdjuster.setGridViewHeight(gridView);
		} else {
			imageField.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			// The title is checked before the content, and only one hint is shown at a time.
			if (CollectionUtil.isEmpty(titleEdit.getText().toString())) {
				showToast("请输入文章标题");
			} else if (CollectionUtil.isEmpty(contentEdit.getText().toString())) {
				showToast("请输入文章内容");
			} else {
				LoadingDialog.show(this);
				// The loading dialog is shown on the UI thread before the background thread
				// starts.
				new PublishLooperThread(this).start();
			}
			break;
		case R.id.publish_img:
			startActivityForResult(new Intent(this, AddImageActivity.class), 0);
			break;
		case R.id.publish_yuyin1:
			voiceMode = 1;
			configureSpeech();
			recognizerDialog.setListener(dialogListener);
			recognizerDialog.show();
			showTip(getString(R.string.text_begin));
			break;
		case R.id.publish_yuyin2:
			voiceMode = 2;
			configureSpeech();
			recognizerDialog.setListener(dialogListener);
			recognizerDialog.show();
			showTip(getString(R.string.text_begin));
			break;
		}
	}

	/**
	 * These listeners are initialised at construction despite their position in the file, and each
	 * is bound to this activity.
	 */
	private RecognizerDialogListener dialogListener = new PublishDialogListener(this);
	private RecognizerListener recognizerListener = new PublishVoiceListener(this);
	Toast toast;
	
	private InitListener initListener = new PublishInitListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears instance only when it still points at this activity, so a newer instance stays
		// reachable.
		if (instance == this) {
			instance = null;
		}
		speechRecognizer.cancel();
		speechRecognizer.destroy();
	}

	void showTip(final String str) {
		// Posts the toast to the UI thread, so this may be called from any thread.
		runOnUiThread(new PublishToastRunnable(this, str));
	}
}
