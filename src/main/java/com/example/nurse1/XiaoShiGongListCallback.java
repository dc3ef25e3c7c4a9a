/*
 * Response handler for XiaoShiGongActivity's order pager. On type 1 it replaces orderList with the
 * parsed orders and restarts the 60-second refresh task; other types toast the server's msg, and a
 * parse error toasts a load failure. onFinish redraws the pager, shows the page/count label or
 * hides it when there are no orders, and sets lastPage to the order count.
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

class XiaoShiGongListCallback extends HeldResponseHandler
{
	final XiaoShiGongActivity	activity;

	XiaoShiGongListCallback(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();
		activity.pagerAdapter.notifyDataSetChanged();
		LoadingDialog.dismiss();
		if (activity.orderList.size() == 0)
		{
			activity.orderCountView.setVisibility(View.GONE);
		}
		else
		{
			// For example page 2 with 5 orders reads "2/5"; page is kept by
			// XiaoShiGongPageListener.
			activity.orderCountView.setText(activity.page + "/" + activity.orderList.size());
			activity.orderCountView.setVisibility(View.VISIBLE);
		}
		// The order count is the last page for XiaoShiGongPageListener.
		activity.lastPage = activity.orderList.size();
	}

	@Override
	public void onSuccess(int arg0, String arg1)
	{
		super.onSuccess(arg0, arg1);
		Log.e("list", arg1.toString());
		try
		{
			JSONObject json = new JSONObject(arg1);
			// getInt throws on a missing type, which lands in the catch and shows the failure
			// toast; orderList then keeps its old content.
			int type = json.getInt("type");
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
					order.setState("0");
					orders.add(order);
				}
				// This load replaces rather than appends, so the pager shows only the orders of
				// the latest response.
				activity.orderList.clear();
				activity.orderList.addAll(orders);
				// Each successful load restarts the one 60-second countdown task.
				activity.handler.removeCallbacks(activity.refreshTask);
				activity.handler.postDelayed(activity.refreshTask, 60000);
			}
			else
			{
				String msg = json.optString("msg");
				activity.showToast(msg);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			activity.showToast("加载失败");
		}
	}

}
