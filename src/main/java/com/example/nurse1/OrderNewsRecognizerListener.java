/*
 * Callbacks for the recognizer that runs without a dialog. The start of speech, the end of speech
 * and volume changes each produce a tip. Results are parsed and appended to
 * OrderNews.suggestionEdit, with the cursor moved to the end.
 */
package com.example.nurse1;

import com.example.util.SpeechResultParser;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

// 语音识别监听器：识别结果追加到建议输入框
class OrderNewsRecognizerListener implements RecognizerListener {
    OrderNewsRecognizerListener(OrderNews news) {
        this.news = news;
    }

    @Override
    public void onBeginOfSpeech() {
        news.showTip("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        news.showTip(error.getPlainDescription(true));
    }

    @Override
    public void onEndOfSpeech() {
        news.showTip("结束说话");
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Text is appended on every result, whatever isLast says, so it builds up across sessions
        // until the field is cleared.
        news.suggestionEdit.append(SpeechResultParser.parseWords(results.getResultString()));
        news.suggestionEdit.setSelection(news.suggestionEdit.length());
    }

    @Override
    public void onVolumeChanged(int volume) {
        // A tip is shown on every volume callback.
        news.showTip("当前正在说话，音量大小：" + volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {
    }

    final OrderNews news;
}
