/*
 * Screen where the user writes a message, by typing or by iFlytek speech dictation, and submits it
 * to the server. The launch extras jobid, leixing, poid and flag give the target job, the record
 * being explained and the title. submitRecommend posts the text to to_recommend_myself keyed by
 * jobid, and submitExplanation posts it to explain_save keyed by poid, each with its own callback.
 * Pressing back with unsaved text opens a confirmation dialog, and onDestroy releases the
 * recognizer that onCreate created.
 */
package com.example.nurse1;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

public class GeiGuZhuShaoJuHua extends Activity {
    private RelativeLayout rootLayout;
    public EditText inputText;
    private TextView completeButton;
    private ImageView backButton;
    private ImageView voiceButton;
    String logTag = "LaoRenPeiHuGeiAYiInfo";
    private AsyncHttpClient httpClient;
    private String poId;
    private UserPrefs userInfo;
     /**
      * Each showExitConfirm call replaces it with a new dialog.
      */
     AlertDialog confirmDialog;
    private int dialogWidth;
    private TextView titleText;
    private String jobId;
    // 语音识别
    private SpeechRecognizer speechRecognizer;
    /**
     * Created together with the activity, so it exists before onCreate passes it to both the
     * recognizer and the dialog.
     */
    private InitListener initListener = new GeiGuZhuInitListener(this);
    RecognizerDialog recognizerDialog;
    Toast toast;
    String jobType;
    View.OnClickListener voiceClickListener = new VoiceButtonListener(this);

    private RecognizerListener recognizerListener = new RecognizerCallback(this);

    RecognizerDialogListener dialogListener = new RecognizerDialogCallback(this);

    /**
     * Posts the text through runOnUiThread, so callbacks that run off the main thread can still
     * show it.
     */
    final void showMessage(String msg) {
        runOnUiThread(new ShowTextRunnable(this, msg));
    }

    private void initViews() {
        this.titleText = ((TextView) findViewById(R.id.geiguzhuinfo_title));
        this.httpClient = new AsyncHttpClient();
        this.httpClient.getHttpClient().getParams()
                .setParameter("http.protocol.allow-circular-redirects", true);
        this.jobId = getIntent().getStringExtra("jobid");

        this.jobType = getIntent().getStringExtra("leixing");
        this.poId = getIntent().getStringExtra("poid");
        try {
            // The title changes only when flag is "1"; a missing flag makes toString() throw, the
            // empty catch swallows the exception, and the layout's title stays.
            if (getIntent().getStringExtra("flag").toString().equals("1")) {
                this.titleText.setText("解释原因");
            }
        } catch (Exception localException) {
        }
        this.backButton = ((ImageView) findViewById(R.id.zhaopin_back));
        this.completeButton = ((TextView) findViewById(R.id.wancheng));
        this.inputText = ((EditText) findViewById(R.id.shurukuang));
        this.voiceButton = ((ImageView) findViewById(R.id.yuyin));
        this.voiceButton.setOnClickListener(this.voiceClickListener);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.completeButton.setOnClickListener(new SubmitTypeClickListener(this));
        this.rootLayout = ((RelativeLayout) findViewById(R.id.screen));
        this.rootLayout.setOnClickListener(new HideKeyboardListener(this));
    }

    /**
     * Sends the typed text as "content" for the job from the "jobid" extra; userInfo must already
     * be set, and onCreate sets it before initViews.
     */
    final void submitRecommend() {
        RequestParams params = new RequestParams();
        params.put("appkey", AppConfig.appKey);
        params.put("userid", this.userInfo.getUserId());
        params.put("phone", this.userInfo.getPhoneNum());
        params.put("jobid", this.jobId);
        params.put("content", this.inputText.getText().toString());
        Log.e(this.logTag, "uid" + this.userInfo.getUserId());
        Log.e(this.logTag, params.toString());
        this.httpClient
                .post(AppConfig.baseUrl + "to_recommend_myself",
                        params, new LeaveMessageCallback(this));
    }

    /**
     * Works like submitRecommend, but sends the text as "explain" for the record from the "poid"
     * extra.
     */
    final void submitExplanation() {
        RequestParams params = new RequestParams();
        params.put("appkey", AppConfig.appKey);
        params.put("userid", this.userInfo.getUserId());
        params.put("phone", this.userInfo.getPhoneNum());
        params.put("poid", this.poId);
        params.put("explain", this.inputText.getText().toString());
        Log.e(this.logTag, "uid" + this.userInfo.getUserId());
        this.httpClient.post(AppConfig.baseUrl + "explain_save", params,
                new ComplaintCallback(this));
    }

    final void showExitConfirm() {
        this.confirmDialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.quedingyingpin, null);
        // The content view is set after show() because an AlertDialog builds its own layout when
        // first shown, and that layout would replace a view set earlier.
        this.confirmDialog.show();
        this.confirmDialog.setContentView(dialogView);
        this.confirmDialog.getWindow().setGravity(Gravity.CENTER);
        this.confirmDialog.getWindow().setLayout(this.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialogView.findViewById(R.id.context_msg)).setText("确定不保存退出？");
        Button confirmButton = (Button) dialogView.findViewById(R.id.queding);
        Button cancelButton = (Button) dialogView.findViewById(R.id.quxiao);
        cancelButton.setOnClickListener(new ExitCancelListener(this));
        confirmButton.setOnClickListener(new DismissAndFinishListener(this));
    }

    /**
     * Writes the dictation settings onto speechRecognizer, so it must run after onCreate has
     * created it; the language is set to zh_cn and the recorded audio is saved to the given path.
     */
    public void configureRecognizer() {
        this.speechRecognizer.setParameter("language", "zh_cn");
        Log.e(this.logTag, "4444444");
        this.speechRecognizer.setParameter("vad_bos", "4000");
        this.speechRecognizer.setParameter("vad_eos", "1000");
        this.speechRecognizer.setParameter("asr_ptt", "1");
        this.speechRecognizer.setParameter("asr_audio_path",
                "/sdcard/iflytek/wavaudio.pcm");
        Log.e(this.logTag, "66666666666");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geiguzhuinfo);
        this.userInfo = new UserPrefs(this);
        // The dialog width in pixels is the screen width minus 50, so a 720-pixel screen gives
        // 670.
        this.dialogWidth = (getWindowManager().getDefaultDisplay().getWidth() - 50);
        initViews();
        this.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        this.speechRecognizer = SpeechRecognizer.createRecognizer(this,
                this.initListener);
        this.recognizerDialog = new RecognizerDialog(this, this.initListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any session in progress before destroying the recognizer.
        this.speechRecognizer.cancel();
        this.speechRecognizer.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unsaved text asks for confirmation, and empty text finishes
        // immediately. Back is handled here, so the default handling does not finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!StringUtils.isEmpty(this.inputText.getText().toString())) {
                showExitConfirm();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
		super.onPause();
     	// onPageEnd is called before MobclickAgent.onPause, the same order that ChaKanJiLu uses.
     	MobclickAgent.onPageEnd("GeiGuZhuShaoJuHua");
    	MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
		super.onResume();
     	MobclickAgent.onPageStart("GeiGuZhuShaoJuHua");
    	MobclickAgent.onResume(this);
    }
}
