/*
 * Receives the speech recognizer's init result, logs the code, and enables the yuyin voice button
 * only when init succeeds.
 */
package com.example.nurse1;

import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class GeiGuZhuInitListener implements InitListener {
    final GeiGuZhuShaoJuHua activity;

    GeiGuZhuInitListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        Log.d(activity.logTag, "SpeechRecognizer init() code = " + code);
        // On any other code the button keeps whatever enabled state it already had.
        if (code == ErrorCode.SUCCESS) {
            activity.findViewById(R.id.yuyin).setEnabled(true);
        }
    }
}
