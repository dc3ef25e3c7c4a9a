/*
 * Runs the Alipay SDK pay call off the UI thread. It hands the result string back to QueRenZhiFu
 * through payResultHandler, as a message with what 2 and the result as obj.
 */
package com.example.zhjfu;

import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread {
	final QueRenZhiFu activity;
	private final String payInfo;

	AlipayThread(QueRenZhiFu activity, String payinfo) {
		super();
		this.activity = activity;
		payInfo = payinfo;
	}

	@Override
	public void run() {
		try {
			// An interruption during this one-second wait is only printed, and the payment still
			// goes ahead.
			sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		AliPay alipay = new AliPay(activity,
				activity.payResultHandler);
		String result = alipay.pay(payInfo);
		Log.i("zhifubaobbb", result);
		Message msg = new Message();
		msg = Message.obtain(activity.payResultHandler,
				2, result);
		activity.payResultHandler.sendMessage(msg);
	}

}
