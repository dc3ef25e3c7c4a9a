/*
 * Back button for TalkXinDeFragment: it steps back in the WebView's history when it can, and
 * otherwise calls the fragment's finish.
 */
package com.example.nurse1;

import android.view.View;

/**
 * 返回按钮监听
 */
class TalkBackClickListener implements View.OnClickListener {
    TalkBackClickListener(TalkXinDeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.webView.canGoBack()) {
            fragment.finish();
        } else {
            fragment.webView.goBack();
        }
    }

    final TalkXinDeFragment fragment;
}
