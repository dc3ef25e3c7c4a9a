/*
 * Loads every link tapped in HeTongXiangQingAcitvity's WebView in that same view. Returning true
 * stops the system from handing the url elsewhere.
 */
package com.example.nurse1;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class XiangQingAcitvityWebClient extends WebViewClient {
	final HeTongXiangQingAcitvity xiangQingActivity;

	XiangQingAcitvityWebClient(HeTongXiangQingAcitvity activity) {
		xiangQingActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		 
		return true;
	}
}
