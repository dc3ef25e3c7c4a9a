/*
 * Shows the web page whose URL arrives in the "url" intent extra, with JavaScript, zoom and
 * wide-viewport layout turned on, and opens the comment screen with the same extras. initData
 * reads the URL and initListeners finds the views; initExtras then calls configureWebView, which
 * needs both.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.example.nurse1.base.BaseActivity;

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private Button commentButton;
    private String url;

    /**
     * Precondition: webView and url are already set, so this must run after initData and
     * initListeners.
     */
    private void configureWebView() {
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Every page is fetched from the network.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);

        this.webView.requestFocus();

        this.webView.loadUrl(this.url);
        // SameWindowWebViewClient is installed after loadUrl has been called.
        this.webView.setWebViewClient(new SameWindowWebViewClient(this));

        getResources().getDisplayMetrics();
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.newsinfoactivity);
    }

    @Override
    public void initData() {
        this.url = getIntent().getStringExtra("url");
    }

    @Override
    public void initListeners() {
        this.commentButton = ((Button) findViewById(R.id.newsinfo_pinglun));
        this.webView = ((WebView) findViewById(R.id.newsinfo_web));
        this.titleText.setText("最新资讯");
    }

    @Override
    public void initExtras() {
        configureWebView();
        this.titleLeftImage.setOnClickListener(this);
        this.commentButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.newsinfo_pinglun:
                Intent intent = new Intent(this, NewsPinglunActivity.class);
                // Copies every extra this screen was opened with, which is where
                // NewsPinglunActivity reads id, pinglun_num, readers and title.
                intent.putExtras(getIntent());
                startActivity(intent);
                break;
        }
    }
}
