/*
 * Receives results from the dictation dialog and appends each parsed piece of text to
 * NewsPinglunActivity's comment box, with the cursor moved to its end. Errors are shown through
 * the activity's tip.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

// 听写监听器：识别结果追加到评论输入框
class VoiceDialogListener implements RecognizerDialogListener {
    VoiceDialogListener(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not checked, so every result the dialog delivers is appended as it arrives.
        activity.contentEdit.append(SpeechResultParser.parseWords(results.getResultString()));
        activity.contentEdit.setSelection(activity.contentEdit.length());
    }

    @Override
    public void onError(SpeechError error) {
        activity.showTip(error.getPlainDescription(true));
    }

    final NewsPinglunActivity activity;
}
