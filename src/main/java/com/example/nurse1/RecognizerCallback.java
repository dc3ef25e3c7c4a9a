/*
 * Follows a speech recognition session for GeiGuZhuShaoJuHua: start, end, volume and errors become
 * messages through showMessage, and each recognized fragment is appended to the input text.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class RecognizerCallback implements RecognizerListener {
    final GeiGuZhuShaoJuHua activity;

    RecognizerCallback(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
        activity.showMessage("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        activity.showMessage(error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
        activity.showMessage("结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not checked, so every result is appended and the text builds up across
        // callbacks.
        String text = SpeechResultParser.parseWords(results.getResultString());
        activity.inputText.append(text);
        // Moves the cursor to the end so that typing continues after the recognized words.
        activity.inputText.setSelection(activity.inputText.length());
    }

    @Override
    public void onVolumeChanged(int volume) {
        activity.showMessage("当前正在说话，音量大小：" + volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {
    }
}
