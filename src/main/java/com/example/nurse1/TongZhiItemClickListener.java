package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TongZhiItemClickListener implements AdapterView.OnItemClickListener
{
	final TongZhiChaKan	activity;

	TongZhiItemClickListener(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
	{
		// the list has a header row, so positions are shifted by one
		TongZhiChaKan.noticeId = activity.noticeList.get(position - 1).getId();
		// noticeVisitTime gets this item's visit time here, overwriting the msg_type stored while
		// loading.
		TongZhiChaKan.noticeVisitTime = activity.noticeList.get(position - 1).getVisitTime();
		System.out.println("先看这个是多少" + TongZhiChaKan.noticeId);
		Intent intent = new Intent(activity, TongZhiXiangQing.class);
		activity.startActivity(intent);
		// The list finishes itself. BackToListListener starts a new one from the detail screen.
		TongZhiChaKan.pageIndex = 0;
		activity.finish();

	}
}
