/*
 * Relays speech recognizer events to NewsPinglunActivity. Begin, end, volume and error events
 * become tips. Each result is parsed and appended to the comment box with the cursor moved to its
 * end, and other events are ignored.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

// 语音识别监听器：识别结果追加到评论输入框
class VoiceRecognizerListener implements RecognizerListener {
    VoiceRecognizerListener(NewsPinglunActivity activity) {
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
        // isLast is not checked, so results are appended as they come rather than only at the end.
        activity.contentEdit.append(SpeechResultParser.parseWords(results.getResultString()));
        activity.contentEdit.setSelection(activity.contentEdit.length());
    }

    @Override
    public void onVolumeChanged(int volume) {
        activity.showTip("当前正在说话，音量大小：" + volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {
    }

    final NewsPinglunActivity activity;
}
