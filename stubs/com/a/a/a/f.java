// Stand-in name: the app's obfuscated name for loopj android-async-http 1.4.4's
// AsyncHttpResponseHandler. A thin subclass: loopj's callbacks are handed on to the obfuscated
// members, which the app's handlers override (calling super.a(...)). loopj's own chains are kept:
// onSuccess(int,String) -> onSuccess(String) and onFailure(Throwable,String) -> onFailure(Throwable).
package com.a.a.a;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class f extends AsyncHttpResponseHandler {

	/**
	 * loopj's ResponderHandler holds its response handler only weakly: each handler is kept here
	 * from its first message until its finish is handled, so a GC can't drop the reply.
	 */
	private static final Set<f> PENDING = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<f, Boolean>()));

	@Override
	protected void sendMessage(Message msg) {
		PENDING.add(this);
		super.sendMessage(msg);
	}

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
		PENDING.remove(this);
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
