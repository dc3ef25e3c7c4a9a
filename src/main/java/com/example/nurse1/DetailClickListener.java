/*
 * Click handler for the detail screen's check view: it picks the next screen from msgType, which
 * TongZhiDetailCallback sets — "2" opens HeTongChaKan, "3" opens YueSaoSiDanPingTai, "11" opens
 * LiaoTianJiLuAcitvity with the notice's auid.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener
{
	final TongZhiDetailCallback	callback;

	DetailClickListener(TongZhiDetailCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		System.out.println("这个是多少 = " + TongZhiChaKan.noticeVisitTime);
		// Calling equals on the literal keeps a null msgType from throwing; any other value starts
		// nothing.
		if ("2".equals(callback.activity.msgType))
		{
			Intent intent = new Intent(callback.activity, HeTongChaKan.class);
			callback.activity.startActivity(intent);
		}
		if ("3".equals(callback.activity.msgType))
		{
			Intent intent = new Intent(callback.activity, YueSaoSiDanPingTai.class);
			callback.activity.startActivity(intent);
		}
		if ("11".equals(callback.activity.msgType))
		{
			Intent intent = new Intent(callback.activity, LiaoTianJiLuAcitvity.class);
			intent.putExtra("auid", callback.activity.auid);
			callback.activity.startActivity(intent);
		}
	}

}
