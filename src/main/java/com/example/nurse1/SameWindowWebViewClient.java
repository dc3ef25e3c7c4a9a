/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded in place, and
 * returning true marks the load as handled.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SameWindowWebViewClient extends WebViewClient {
    final android.app.Activity activity;

    SameWindowWebViewClient(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
