// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud): the SDK set-up call. There
// is no microphone or speech cloud behind it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
