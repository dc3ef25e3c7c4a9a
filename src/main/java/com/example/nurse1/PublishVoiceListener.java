/*
 * Follows a speech-recognition session. The start, the end, volume changes and errors are shown as
 * tips through showTip. Each result is parsed by SpeechResultParser and appended to the title or
 * content field that voiceMode selects.
 */
package com.example.nurse1;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import com.example.util.SpeechResultParser;

// 语音识别监听器
class PublishVoiceListener implements RecognizerListener {
    PublishVoiceListener(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
        activity.showTip("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        activity.showTip(error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
        activity.showTip("结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String result = SpeechResultParser.parseWords(results.getResultString());

        // Mode 1 writes to titleEdit and mode 2 to contentEdit; any other mode discards the text.
        // isLast is not checked, so every result piece is appended in the order it arrives.
        if (activity.voiceMode == 1) {
            activity.titleEdit.append(result);
            activity.titleEdit.setSelection(activity.titleEdit.length());
        } else if (activity.voiceMode == 2) {
            activity.contentEdit.append(result);
            activity.contentEdit.setSelection(activity.contentEdit.length());
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        // This runs on every volume change, so the tip is replaced again and again while the user
        // speaks.
        activity.showTip("当前正在说话，音量大小：" + volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {
    }

    final PublishArticleActivity activity;
}
