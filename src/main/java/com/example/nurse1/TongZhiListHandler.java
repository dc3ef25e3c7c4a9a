/*
 * Handler for TongZhiChaKan that receives parsed notice pages as what-1 messages. It appends them
 * to noticeList, switches between the list layout and the empty image by the total size, turns on
 * pull-to-load when there are items, and refreshes the adapter. Other what values are ignored.
 */
package com.example.nurse1;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import com.example.judgeversion.ContractInfo;

class TongZhiListHandler extends Handler
{
	final TongZhiChaKan	activity;

	TongZhiListHandler(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			case 1: {

				activity.noticeList.addAll((ArrayList<ContractInfo>) message.obj);

				Log.e("aaaa", "没有数据？？？" + activity.noticeList.size());
				if (activity.noticeList.size() == 0)
				{
					Log.e("aaaa", "没有数据。。。。");
					activity.emptyLayout.setVisibility(View.GONE);
					activity.emptyImage.setVisibility(View.VISIBLE);
				}
				else
				{
					activity.emptyLayout.setVisibility(View.VISIBLE);
					activity.emptyImage.setVisibility(View.GONE);
					activity.listView.setPullLoadEnable(true);
				}
				activity.noticeAdapter.notifyDataSetChanged();
			}

		}
	}
}
