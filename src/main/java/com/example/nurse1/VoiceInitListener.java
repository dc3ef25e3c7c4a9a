/*
 * Enables the voice button on NewsPinglunActivity once the speech engine reports a successful
 * init; any other code leaves the button as it was.
 */
package com.example.nurse1;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

// 语音初始化监听器：成功时启用语音按钮
class VoiceInitListener implements InitListener {
    VoiceInitListener(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        if (code == ErrorCode.SUCCESS) {
            activity.findViewById(R.id.newspinglun_yuyin).setEnabled(true);
        }
    }

    final NewsPinglunActivity activity;
}
