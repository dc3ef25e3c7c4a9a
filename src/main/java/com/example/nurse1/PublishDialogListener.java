/*
 * Receives dictation results from the recognizer dialog and turns each result string into words
 * with SpeechResultParser. The words are appended to the title or content field of
 * PublishArticleActivity, and errors are shown as a tip.
 */
package com.example.nurse1;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import com.example.util.SpeechResultParser;

// 听写监听器
class PublishDialogListener implements RecognizerDialogListener {
    PublishDialogListener(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String result = SpeechResultParser.parseWords(results.getResultString());

        // voiceMode 1 writes to the title and 2 to the content; any other value drops the text.
        // The cursor then moves to the end of the inserted text.
        if (activity.voiceMode == 1) {
            activity.titleEdit.append(result);
            activity.titleEdit.setSelection(activity.titleEdit.length());
        } else if (activity.voiceMode == 2) {
            activity.contentEdit.append(result);
            activity.contentEdit.setSelection(activity.contentEdit.length());
        }
    }

    @Override
    public void onError(SpeechError error) {
        activity.showTip(error.getPlainDescription(true));
    }

    final PublishArticleActivity activity;
}
