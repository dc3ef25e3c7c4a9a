/*
 * Enables the huatong view once the speech recognizer reports ErrorCode.SUCCESS. Any other code is
 * only logged and leaves the view as it was.
 */
package com.example.nurse1;

import android.util.Log;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

/**
 * 语音初始化监听器
 */
class SpeechInitListener implements InitListener {
    final LiaoTianJiLuAcitvity owner;

    SpeechInitListener(LiaoTianJiLuAcitvity owner){
        this.owner = owner;
    }
    @Override
    public void onInit(int code) {
        Log.d(owner.tag, "SpeechRecognizer init() code = " + code);
        if (code == ErrorCode.SUCCESS) {
            owner.findViewById(R.id.huatong).setEnabled(true);
        }
    }
}
