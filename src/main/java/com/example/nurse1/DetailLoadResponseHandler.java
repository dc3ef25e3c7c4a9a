package com.example.nurse1;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.view.LoadingDialog;

/**
 * Fills ZhaoPinXinXi's job fields from applied_jobs_info's data (the zhaopinnew field names).
 */
class DetailLoadResponseHandler extends com.a.a.a.f {
	final ZhaoPinXinXi activity;

	DetailLoadResponseHandler(ZhaoPinXinXi activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
		LoadingDialog.dismiss();
	}

	@Override
	public void a(String s) {
		super.a(s);
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("type") != 1) {
				Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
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
