/*
 * Response handler for one notice's details on TongZhiXiangQing. For a type 1 body it fills the
 * time, title and content views from data, stores auid and msg_type on the activity, and shows the
 * check view only for msg_type 2, 3 or 11, wiring it to DetailClickListener. Success, both failure
 * forms and finish each dismiss the loading dialog.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class TongZhiDetailCallback extends HeldResponseHandler
{
	final TongZhiXiangQing	activity;

	TongZhiDetailCallback(TongZhiXiangQing activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String arg0)
	{
		super.onSuccess(arg0);
		System.out.println(arg0);
		if (!StringUtils.isEmpty(arg0))
		{
			try
			{
				int type;
				JSONObject json = new JSONObject(arg0);
				Log.e("xiaoxi", json.toString());
				type = json.getInt("type");
				if (type == 1)
				{

					JSONObject jsonObject = json.getJSONObject("data");
					String title = jsonObject.optString("short_msg");
					String time = jsonObject.optString("time");
					String content = jsonObject.optString("content");

					// getString, unlike optString, throws when auid or msg_type is missing; the
					// catch then skips every view update below, so the screen stays as it was.
					activity.auid = jsonObject.getString("auid");
					// msg_type decides where the check view leads.
					activity.msgType = jsonObject.getString("msg_type");
					activity.timeView.setText(time);
					activity.titleView.setText(title);
					activity.contentView.setText(content);
					System.out.println(time);
					if ("11".equals(activity.msgType) || "2".equals(activity.msgType) || "3".equals(activity.msgType))
					{

						activity.checkView.setVisibility(View.VISIBLE);
					}
					else
					{
						activity.checkView.setVisibility(View.GONE);
					}
					// The listener is attached even when the view is hidden; DetailClickListener
					// reads msgType only at click time.
					activity.checkView.setOnClickListener(new DetailClickListener(this));

				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		LoadingDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable arg0)
	{
		super.onFailure(arg0);
		LoadingDialog.dismiss();
	}

	@Override
	public void onFailure(Throwable error, String content)
	{
		super.onFailure(error, content);
		LoadingDialog.dismiss();
	}
}
