package com.example.nurse1;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;

class DeleteCallback extends com.a.a.a.f
{
	final DeleteConfirmListener	clickListener;

	DeleteCallback(DeleteConfirmListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public void a()
	{
		super.a();
	}

	@Override
	public void a(String arg0)
	{
		super.a(arg0);
		System.out.println(arg0);
		if (!StringUtils.isEmpty(arg0))
		{
			try
			{
				int type;
				JSONObject json = new JSONObject(arg0);
				type = json.getInt("type");
				// Only type 1 gives feedback. Other types, empty responses and parse errors pass
				// silently, and the row stays removed.
				if (type == 1)
				{
					Toast.makeText(clickListener.listener.adapter.activity, "删除成功", Toast.LENGTH_SHORT).show();

				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void a(Throwable arg0)
	{
		super.a(arg0);
	}
}
