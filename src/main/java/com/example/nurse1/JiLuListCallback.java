/*
 * Handles one page of XiaoShiGongJiLu records from the server. onSuccess parses the JSON: when
 * type is 1, each data item becomes an XiaoShiGongEntity appended to recordList; otherwise the msg
 * text is toasted. onFinish then refreshes the adapter, shows the order count and money totals,
 * switches between the list and the empty image, and ends the pull refresh.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.XiaoShiGongEntity;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class JiLuListCallback extends HeldResponseHandler
{
	final XiaoShiGongJiLu	activity;

	JiLuListCallback(XiaoShiGongJiLu activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
		activity.adapter.notifyDataSetChanged();
		LoadingDialog.dismiss();
		activity.successOrderView.setText(activity.orderCount);
		activity.moneyView.setText(activity.totalMoney);
		// An empty recordList after a load shows the empty image instead of the list.
		if (activity.recordList.size() == 0)
		{
			activity.emptyImage.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.emptyImage.setVisibility(View.GONE);
		}
		activity.onRefreshComplete();
	}

	@Override
	public void onSuccess(int arg0, String arg1)
	{
		super.onSuccess(arg0, arg1);
		Log.e("list", arg1.toString());
		try
		{
			JSONObject json = new JSONObject(arg1);
			int type = json.optInt("type");
			// num and money are read before the type check, so a response with another type still
			// updates the totals that onFinish shows.
			activity.orderCount = json.optString("num");
			activity.totalMoney = json.optString("money");
			if (type == 1)
			{
				JSONArray data = json.getJSONArray("data");
				List<XiaoShiGongEntity> orders = new ArrayList<XiaoShiGongEntity>();
				for (int i = 0; i < data.length(); i++)
				{
					JSONObject object = data.getJSONObject(i);
					XiaoShiGongEntity order = new XiaoShiGongEntity();
					order.setCode(object.optString("bianhao"));
					order.setId(object.optString("hid"));
					order.setAddress(object.optString("dizhi"));
					order.setServiceTime(object.optString("shichang"));
					order.setNeed(object.optString("xuqiu"));
					order.setDate(object.optString("worktime"));
					order.setWage(object.optString("xinzi"));
					order.setHaveTime(object.optString("sytime"));
					// State is fixed to "0" for every record rather than read from the item.
					order.setState("0");
					order.setPhone(object.optString("phone"));
					orders.add(order);
				}
				// onRefresh empties the records, so a later page is added to the earlier ones.
				activity.recordList.addAll(orders);
				// a full page of 20 records means more may follow
				if (orders.size() == 20)
				{
					activity.listView.setPullLoadEnable(true);
				}
				else
				{
					activity.listView.setPullLoadEnable(false);
				}
			}
			else
			{
				String msg = json.optString("msg");
				activity.showToast(msg);
			}
		}
		catch (JSONException e)
		{
			// A parse error is only logged; orders parsed so far in this call are dropped, because
			// addAll has not run yet, while totals set above stay.
			e.printStackTrace();
		}
	}
}
