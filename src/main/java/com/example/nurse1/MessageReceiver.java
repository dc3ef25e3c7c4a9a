/*
 * Turns the push-message broadcast into text for MainActivity: only the one action is handled, and
 * the extras line is added unless TextHelper.isEmpty reports it empty, before postMessage shows
 * it.
 */
package com.example.nurse1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {
	MainActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!TextHelper.isEmpty(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			MainActivity.postMessage(activity, showMsg.toString());
		}
	}

}
