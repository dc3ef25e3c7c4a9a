// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud.ui): the dictation dialog.
// There is no microphone or speech cloud: show() "hears" the text of the system property
// speech.heard and hands it to the listener as one last result, in the JSON the app parses
// ({"ws":[{"cw":[{"w":"<text>"}]}]}); with nothing to hear it reports a SpeechError.
package com.iflytek.cloud.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {
	/** Error code reported when nothing was heard. */
	private static final int NOTHING_HEARD = 10001;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, final InitListener initListener) {
		if (initListener != null) {
			handler.post(new Runnable() {
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final RecognizerDialogListener target = listener;
		if (target == null) {
			return;
		}
		final String heard = System.getProperty("speech.heard");
		handler.post(new Runnable() {
			public void run() {
				if (heard != null && heard.length() > 0) {
					target.onResult(new RecognizerResult(toResultJson(heard)), true);
				} else {
					target.onError(new SpeechError(NOTHING_HEARD, "没有听到声音"));
				}
			}
		});
	}

	private static String toResultJson(String text) {
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
			return new JSONObject().put("ws", new JSONArray().put(ws)).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
