/*
 * Handles the reply with the job details. getInt throws when type is missing, and the catch then
 * leaves every view unchanged. onFinish only dismisses the loading dialog.
 */
package com.example.nurse1;

import android.widget.Toast;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.view.LoadingDialog;

/**
 * Fills ZhaoPinXinXi's job fields from applied_jobs_info's data (the zhaopinnew field names).
 */
class DetailLoadResponseHandler extends HeldResponseHandler {
	final ZhaoPinXinXi activity;

	DetailLoadResponseHandler(ZhaoPinXinXi activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("type") != 1) {
				// A type other than 1 shows msg, which is an empty string if absent, and leaves
				// the fields as they were.
				Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			// getJSONObject throws when data is absent or not an object. Each field then uses
			// optString, so a missing field sets its view to an empty string.
			JSONObject data = json.getJSONObject("data");
			activity.positionTitleView.setText(data.optString("jobs_name"));
			activity.jobNumberView.setText(data.optString("jobs_bh"));
			activity.salaryView.setText(data.optString("wage_cn"));
			activity.addressView.setText(data.optString("district_cn"));
			activity.requirementView.setText(data.optString("contents"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
