/*
 * Handles the job list reply for InfoActivity. onSuccess replaces the job type and district filter
 * lists and appends each job in "data" to activity.jobs, which the confirm listeners clear before
 * each request. onFinish hides the loading dialog and calls showPages when jobs holds anything. A
 * reply whose type is not 1 shows its "msg" as a toast.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.entity.CityEntity;
import com.example.entity.CountEntity;
import com.example.entity.OrderEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求回调方法实现类
 */
class JobListCallback extends HeldResponseHandler {
	final InfoActivity activity;

	JobListCallback(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		Log.e(activity.tag, "ddddddddddddddddddddddddddddddd");
		Log.e(activity.tag, "dddddddddddddddd" + activity.jobs.size());
		LoadingDialog.hideDialog();
		// Pages are rebuilt only when jobs is not empty, so an empty result leaves the current
		// pages in place.
		if (!StringUtils.isEmpty(activity.jobs)) {
			activity.showPages();
		}
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		if (!StringUtils.isEmpty(result)) {
			Log.e(activity.tag, result.toString());
			try {
				JSONObject jsonObject = new JSONObject(result);
				int type = jsonObject.getInt("type");
				// 请求成功
				if (type == 1) {
					// A missing "data" array throws here, before message_log, the filters or the
					// jobs are touched.
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					JSONArray subArray = jsonObject.optJSONArray("subclass");
					activity.messageLog = jsonObject.optString("message_log");
					Log.e(activity.tag, "subarry"
							+ subArray);
					JSONArray cityArray = jsonObject.optJSONArray("district");
					activity.timeFilter = jsonObject.optString("visit_time");
					Log.e(activity.tag, "district"
							+ cityArray);

					// Job types and districts are replaced on each successful reply; a missing
					// array leaves that list empty.
					activity.jobTypes.clear();
					// Each "sub" must be a decimal integer string, e.g. "12" becomes count 12. Any
					// other text makes Integer.valueOf throw NumberFormatException, which the
					// JSONException catch does not take.
					for (int i = 0; subArray != null && i < subArray.length(); ++i) {
						CountEntity countEntity = new CountEntity();
						countEntity.setCount(Integer.valueOf(
								subArray.getJSONObject(i).optString("sub"))
								.intValue());
						activity.jobTypes.add(countEntity);
					}
					activity.cities.clear();
					// DistrictCheckListener reads cities entry i for button i, so the order kept
					// here matters.
					for (int i = 0; cityArray != null && i < cityArray.length(); ++i) {
						CityEntity cityEntity = new CityEntity();
						cityEntity.setCityName(cityArray.getJSONObject(i)
								.optString("district"));
						activity.cities.add(cityEntity);
					}

					// Jobs are appended, not replaced; a missing key gives an empty field.
					for (int i = 0; i < jsonArray.length(); ++i) {
						OrderEntity order = new OrderEntity();
						JSONObject jsonobj = jsonArray.getJSONObject(i);
						order.setOrderNo(jsonobj.optString("id"));
						order.setJobName(jsonobj.optString("jobs_name"));
						order.setJobNumber(jsonobj.optString("jobs_bh"));
						order.setWage(jsonobj.optString("wage_cn"));
						order.setDistrict(jsonobj.optString("district_cn"));
						order.setStatus(jsonobj.optString("subclass"));
						order.setNote(jsonobj.optString("contents"));
						activity.jobs.add(order);
					}

				} else {
					// 请求失败
					Toast.makeText(activity, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
					// A missing "msg" throws before the toast shows.
					Log.e(activity.tag, jsonObject.getString("msg")
							.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		// Failure also hides the loading dialog directly.
		Log.e("Throwable", e + "");
		LoadingDialog.hideDialog();
	}
}
