/*
 * When the speech engine starts successfully, enables the voice button that matches
 * PublishArticleActivity.voiceMode: publish_yuyin1 for 1 and publish_yuyin2 for 2. Other modes or
 * failure codes enable nothing.
 */
package com.example.nurse1;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

// 语音初始化监听器
class PublishInitListener implements InitListener {
    PublishInitListener(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int code) {
        if (code == ErrorCode.SUCCESS) {
            if (activity.voiceMode == 1) {
                activity.findViewById(R.id.publish_yuyin1).setEnabled(true);
            } else if (activity.voiceMode == 2) {
                activity.findViewById(R.id.publish_yuyin2).setEnabled(true);
            }
        }
    }

    final PublishArticleActivity activity;
}
