/*
 * Keeps navigation in the same WebView: each requested URL is loaded there, and returning true
 * stops the default handling.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
    NoticeWebViewClient(PublishNotice notice) {
        this.notice = notice;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    final PublishNotice notice;
}
