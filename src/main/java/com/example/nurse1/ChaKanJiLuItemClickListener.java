/*
 * Item-click handler for the ChaKanJiLu list: it opens ZhaoPinXinXi for the tapped DetailEntity
 * and waits for its result under request code 20.
 */
package com.example.nurse1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.example.entity.DetailEntity;

class ChaKanJiLuItemClickListener implements AdapterView.OnItemClickListener
{
	final ChaKanJiLu	activity;

	ChaKanJiLuItemClickListener(ChaKanJiLu activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id)
	{
		Intent intent = new Intent(activity, ZhaoPinXinXi.class);
		Log.e(activity.logTag, "onitemclick");
		// The list view position runs one ahead of jobItems, so tapping position 3 reads index 2;
		// the same shifted index is also sent as the "position" extra, as a string.
		intent.putExtra("jobid", ((DetailEntity) activity.jobItems.get(position - 1)).getJobId());
		intent.putExtra("state", ((DetailEntity) activity.jobItems.get(position - 1)).getState());
		intent.putExtra("message_log", activity.messageLog);
		Log.e(activity.logTag, "state" + ((DetailEntity) activity.jobItems.get(position - 1)).getState());
		intent.putExtra("position", String.valueOf(position - 1));
		Log.e(activity.logTag, "position" + position);
		activity.startActivityForResult(intent, 20);
	}

}
