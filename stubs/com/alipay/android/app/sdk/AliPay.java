// Plain stand-in for the payment SDK's client (com.alipay.android.app.sdk.AliPay), which is not
// served by any public repository. No payment is made: pay() answers "not paid" (resultStatus
// 6001) and posts nothing to the handler. Only a test may switch it to answer "paid", through
// the test hook setPaidForTestsOnly.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static volatile boolean paidForTestsOnly;

	public AliPay(Activity activity, Handler handler) {
	}

	/** Test hook: true makes pay() answer paid (resultStatus 9000). The app never calls it. */
	public static void setPaidForTestsOnly(boolean paid) {
		paidForTestsOnly = paid;
	}

	public String pay(String payInfo) {
		if (paidForTestsOnly) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={未支付：本地替身不收款};result={}";
	}
}
