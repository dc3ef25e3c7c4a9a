/*
 * Runs submitArticle on a background thread prepared with a Looper; loop() then blocks and keeps
 * the thread alive until the looper quits.
 */
package com.example.nurse1;

import android.os.Looper;

// 上传文章内容
class PublishLooperThread extends Thread {
    PublishLooperThread(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        activity.submitArticle();
        Looper.loop();
    }

    final PublishArticleActivity activity;

}
