/*
 * Response handler for the notice_del request started by DeleteConfirmListener. On a non-empty
 * body it parses JSON and, when type is 1, removes the notice at the confirm listener's position
 * from the activity's noticeList and refreshes the list adapter; a request failure shows the
 * failure toast through sayFailed.
 */
package com.example.nurse1;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

class DeleteCallback extends HeldResponseHandler
{
	final DeleteConfirmListener	clickListener;

	DeleteCallback(DeleteConfirmListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
	}

	@Override
	public void onSuccess(String arg0)
	{
		super.onSuccess(arg0);
		System.out.println(arg0);
		// An empty body does nothing at all: no toast and no change to the list.
		if (!StringUtils.isEmpty(arg0))
		{
			try
			{
				int type;
				JSONObject json = new JSONObject(arg0);
				type = json.getInt("type");
				// Only type 1 removes the row. Other types and parse errors say the delete failed,
				// and the row stays.
				if (type == 1)
				{
					clickListener.listener.adapter.activity.noticeList.remove(clickListener.position);
					clickListener.listener.adapter.activity.noticeAdapter.notifyDataSetChanged();
					Toast.makeText(clickListener.listener.adapter.activity, "删除成功", Toast.LENGTH_SHORT).show();

				}
				else
				{
					sayFailed();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				sayFailed();
			}
		}
	}

	/**
	 * Shows the failure toast on the TongZhiChaKan activity reached through the listener chain;
	 * used for other types, unparsable JSON and request failure.
	 */
	private void sayFailed()
	{
		Toast.makeText(clickListener.listener.adapter.activity, "删除失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Throwable arg0)
	{
		super.onFailure(arg0);
		sayFailed();
	}
}
