/*
 * Sends message 4 to the handler passed to the constructor, so that handler's looper decides where
 * the message is processed. When UpdateChecker reports no network, the broadcast sends nothing.
 */
package com.example.judgeversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 网络连接变化的广播接收者：网络可用时向handler发送消息4。
 */
public class NetStateReceiver extends BroadcastReceiver {
	private final Handler handler;

	public NetStateReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (UpdateChecker.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(4);
		}
	}
}
