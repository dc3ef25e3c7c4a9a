package com.example.util;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * The app's response handler. loopj 1.4.4 reaches a handler from the main thread only through a
 * weak reference, so each handler is held here from its first message until its finish is
 * handled; a GC in between can't drop the reply.
 */
public class HeldResponseHandler extends AsyncHttpResponseHandler {
	private static final Set<HeldResponseHandler> PENDING = Collections.synchronizedSet(
			Collections.newSetFromMap(new IdentityHashMap<HeldResponseHandler, Boolean>()));

	@Override
	protected void sendMessage(Message msg) {
		PENDING.add(this);
		super.sendMessage(msg);
	}

	@Override
	protected void handleMessage(Message msg) {
		try {
			super.handleMessage(msg);
		} finally {
			if (msg.what == FINISH_MESSAGE) {
				PENDING.remove(this);
			}
		}
	}
}
