/*
 * Loads every navigated URL into the same WebView and returns true, so links in
 * TalkXinDeFragment's page open inside that view.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient
 *
 */
class TalkWebViewClient extends WebViewClient {
    TalkWebViewClient(TalkXinDeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    final TalkXinDeFragment fragment;
}
