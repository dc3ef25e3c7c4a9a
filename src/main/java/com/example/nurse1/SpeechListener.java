/*
 * Relays recognizer callbacks to the chat activity when no dialog is used. Start, end, errors and
 * volume changes each show a tip. Each result is parsed and appended to the input with the cursor
 * at the end, and onEvent is ignored.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

class SpeechListener implements RecognizerListener {
    final LiaoTianJiLuAcitvity owner;
    SpeechListener(LiaoTianJiLuAcitvity owner){
        this.owner = owner;
    }
    @Override
    public void onBeginOfSpeech() {
        owner.showTip("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        owner.showTip(error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
        owner.showTip("结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not checked, so every partial result is appended as it arrives.
        String text = SpeechResultParser.parseWords(results.getResultString());
        owner.inputEdit.append(text);
        owner.inputEdit.setSelection(owner.inputEdit.length());
    }

    @Override
    public void onVolumeChanged(int volume) {
        // This runs on every volume change, so the tip is replaced often while the user speaks.
        owner.showTip("当前正在说话，音量大小：" + volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {
    }

}
