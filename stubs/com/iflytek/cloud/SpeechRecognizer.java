// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud): the recognizer. It takes
// the parameters set on it and reports ErrorCode.SUCCESS to its init listener; it hears nothing
// (the app never starts it listening; the dialog in ui/ is what hears).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {
	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return recognizer;
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public void cancel() {
	}

	public boolean destroy() {
		return true;
	}
}
