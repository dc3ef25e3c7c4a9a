// Stand-in name: the app's obfuscated name for loopj android-async-http 1.4.4's
// AsyncHttpResponseHandler. A thin subclass: loopj's callbacks are handed on to the obfuscated
// members, which the app's handlers override (calling super.a(...)). loopj's own chains are kept:
// onSuccess(int,String) -> onSuccess(String) and onFailure(Throwable,String) -> onFailure(Throwable).
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class f extends AsyncHttpResponseHandler {

	@Override
	public void onSuccess(String content) {
		a(content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		a(statusCode, content);
	}

	@Override
	public void onFinish() {
		a();
	}

	@Override
	public void onFailure(Throwable error) {
		a(error);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		a(error, content);
	}

	/** onSuccess(String) */
	public void a(String content) {
		super.onSuccess(content);
	}

	/** onSuccess(int, String); loopj's default goes on to onSuccess(String), i.e. a(String) */
	public void a(int statusCode, String content) {
		super.onSuccess(statusCode, content);
	}

	/** onFinish() */
	public void a() {
		super.onFinish();
	}

	/** onFailure(Throwable) */
	public void a(Throwable error) {
		super.onFailure(error);
	}

	/** onFailure(Throwable, String); loopj's default goes on to onFailure(Throwable), i.e. a(Throwable) */
	public void a(Throwable error, String content) {
		super.onFailure(error, content);
	}
}
