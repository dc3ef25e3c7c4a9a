/*
 * Shows the given text on the one shared toast of PublishArticleActivity, replacing whatever
 * message it showed before.
 */
package com.example.nurse1;

// 文本内容信息提示
class PublishToastRunnable implements Runnable {
    PublishToastRunnable(PublishArticleActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.toast.setText(text);
        activity.toast.show();
    }

    final PublishArticleActivity activity;
    private final String text;
}
