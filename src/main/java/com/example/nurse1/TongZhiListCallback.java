/*
 * Response handler for a page of notices on TongZhiChaKan. onSuccess parses the JSON into
 * ContractInfo items and hands them to the activity's handler as a what-1 message, where
 * TongZhiListHandler appends them; this class never touches noticeList itself. visit_time is saved
 * as the activity's updateTime. A request failure hides the list layout and shows the empty image.
 */
package com.example.nurse1;

import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.ContractInfo;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class TongZhiListCallback extends HeldResponseHandler
{
	final TongZhiChaKan	activity;

	TongZhiListCallback(TongZhiChaKan activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
		LoadingDialog.dismiss();
		activity.emptyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String arg0)
	{
		super.onSuccess(arg0);
		List<ContractInfo> mData = new ArrayList<ContractInfo>();
		System.out.println(arg0);
		// An empty body sends no message, so the list and its empty state stay unchanged here.
		if (!StringUtils.isEmpty(arg0))
		{
			try
			{
				int type;
				JSONObject json = new JSONObject(arg0);
				type = json.getInt("type");
				// getString throws if visit_time is absent, which sends control to the catch with
				// an empty list.
				activity.updateTime = json.getString("visit_time");
				System.out.println("时间是" + activity.updateTime);
				// Only type 1 fills mData; any other type still sends a message, with an empty
				// list.
				if (type == 1)
				{
					JSONArray ary = json.getJSONArray("data");
					for (int i = 0; i < ary.length(); i++)
					{
						JSONObject jsonObject = ary.getJSONObject(i);
						ContractInfo contractInfo = new ContractInfo();
						contractInfo.setShortMsg(jsonObject.optString("short_msg"));
						contractInfo.setState(jsonObject.optString("state"));
						contractInfo.setTime(jsonObject.optString("time"));
						contractInfo.setId(jsonObject.optString("id"));
						contractInfo.setVisitTime(jsonObject.optString("visit_time"));
						contractInfo.setMsgType(jsonObject.optString("msg_type"));
						System.out.println("55555555" + jsonObject.optString("msg_type"));
						// After the loop, noticeVisitTime holds the msg_type of the last item on this
						// page.
						TongZhiChaKan.noticeVisitTime = jsonObject.optString("msg_type");
						mData.add(contractInfo);
					}
					Log.e("dddddd", "访问成功！！！！！");
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				Log.e("aaaaa", "补货异常。。。。。");
			}
			// The message is sent even after a parse error and carries whatever items were parsed
			// before it, so the handler still updates the empty state.
			Message msg = new Message();
			msg.what = 1;
			msg.obj = mData;
			activity.handler.sendMessage(msg);
		}
		LoadingDialog.dismiss();

	}

	@Override
	public void onFailure(Throwable throwable)
	{
		super.onFailure(throwable);
		Log.e("aaaa", "失败了。。。。。。");
		activity.emptyLayout.setVisibility(View.GONE);
		activity.emptyImage.setVisibility(View.VISIBLE);
	}
}
