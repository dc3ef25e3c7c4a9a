/*
 * Keeps link navigation inside the same WebView: each URL is loaded in place, and returning true
 * tells the WebView the app handled it.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class XieYiWebViewClient extends WebViewClient
{
	final WangQianXieYi	activity;

	XieYiWebViewClient(WangQianXieYi activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url)
	{
		view.loadUrl(url);
		return true;

	}

}
