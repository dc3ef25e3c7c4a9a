// Stand-in name: the app's obfuscated name for loopj android-async-http 1.4.4's AsyncHttpClient.
// A thin subclass that hands each obfuscated member on to the real loopj member.
package com.a.a.a;

import org.apache.http.client.HttpClient;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

public class a extends AsyncHttpClient {

	/** getHttpClient() */
	public HttpClient a() {
		return getHttpClient();
	}

	/** post(url, params, handler) */
	public RequestHandle a(String url, i params, f handler) {
		return post(url, params, handler);
	}
}
