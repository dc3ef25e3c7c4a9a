/*
 * Feeds results from the iFlytek recognizer dialog into the chat input. Each result string is
 * parsed into words and appended, and the cursor is moved to the end. Errors are shown as a tip
 * with their plain description.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechDialogListener implements RecognizerDialogListener {
    final LiaoTianJiLuAcitvity owner;

    SpeechDialogListener(LiaoTianJiLuAcitvity owner){
        this.owner = owner;
    }
    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // isLast is not checked, so each partial result is appended as it arrives.
        String text = SpeechResultParser.parseWords(results.getResultString());
        owner.inputEdit.append(text);
        owner.inputEdit.setSelection(owner.inputEdit.length());
    }
    @Override
    public void onError(SpeechError error) {
        owner.showTip(error.getPlainDescription(true));
    }

}
