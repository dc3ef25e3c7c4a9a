/*
 * Calls payWithAlipay when a message with what 33 arrives, and passes every message on to the base
 * Handler.
 */
package com.example.zhjfu;

import android.os.Handler;
import android.os.Message;

class PaySubmitHandler extends Handler {
	final QueRenZhiFu activity;

	PaySubmitHandler(QueRenZhiFu activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 33) {
			activity.payWithAlipay();
		}
		super.handleMessage(msg);
	}
}
