/*
 * Turns the SDK result string carried in msg.obj into a PayResult and shows it through
 * showPayResult. msg.what is not checked.
 */
package com.example.zhjfu;

import android.os.Handler;
import android.os.Message;

import com.example.util.PayResult;

class PayResultHandler extends Handler {
	final QueRenZhiFu activity;

	PayResultHandler(QueRenZhiFu activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PayResult result = new PayResult((String) msg.obj);
		activity.showPayResult(activity, result);
	}
}
