/*
 * Dictation callbacks for the dialog: each result is parsed into words and appended to
 * OrderNews.suggestionEdit, and each error is shown through showTip.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

// 听写监听器：识别结果追加到建议输入框
class OrderNewsDialogListener implements RecognizerDialogListener {
    OrderNewsDialogListener(OrderNews news) {
        this.news = news;
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        news.suggestionEdit.append(SpeechResultParser.parseWords(results.getResultString()));
        // Puts the cursor at the end, so typing or later results go after the appended text.
        news.suggestionEdit.setSelection(news.suggestionEdit.length());
    }

    @Override
    public void onError(SpeechError error) {
        news.showTip(error.getPlainDescription(true));
    }

    final OrderNews news;
}
