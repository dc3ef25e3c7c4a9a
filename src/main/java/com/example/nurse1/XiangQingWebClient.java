/*
 * Loads each link tapped in HeTongXiangQing's WebView in that same view. Returning true keeps the
 * system from opening it elsewhere.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class XiangQingWebClient extends WebViewClient {
	final HeTongXiangQing xiangQingActivity;

	XiangQingWebClient(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		 
		return true;
	}
}
