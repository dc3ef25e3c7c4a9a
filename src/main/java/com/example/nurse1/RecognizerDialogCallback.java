/*
 * Receives results from the recognizer dialog and appends each recognized fragment to the
 * activity's input text; errors are shown through showMessage.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class RecognizerDialogCallback implements RecognizerDialogListener {
    final GeiGuZhuShaoJuHua activity;

    RecognizerDialogCallback(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onError(SpeechError error) {
        activity.showMessage(error.getPlainDescription(true));
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Every callback is appended whatever isLast is, so fragments join in arrival order.
        String text = SpeechResultParser.parseWords(results.getResultString());
        activity.inputText.append(text);
        // The cursor goes to the end so that further typing follows the dictated text.
        activity.inputText.setSelection(activity.inputText.length());
    }
}
