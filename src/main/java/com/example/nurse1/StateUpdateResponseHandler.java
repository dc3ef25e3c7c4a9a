package com.example.nurse1;

import android.view.View;
import android.widget.Toast;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.view.LoadingDialog;

/**
 * Handles the shanghu reply: on type 1 the record takes the new state ("已上户" or "已拒绝"), which
 * the back arrow and key hand back to ChaKanJiLu, and the icons show it; the msg is toasted.
 */
class StateUpdateResponseHandler extends HeldResponseHandler {
	final ZhaoPinXinXi activity;

	StateUpdateResponseHandler(ZhaoPinXinXi activity) {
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
			if (json.getInt("type") == 1) {
				activity.stateText = json.getString("state");
				activity.selectLine.setVisibility(View.GONE);
				activity.findViewById(R.id.jujueyuanyin).setVisibility(View.GONE);
				View icon = activity.stateText.equals("已上户") ? activity.employerIcon : activity.nonEmployerIcon;
				icon.setVisibility(View.VISIBLE);
				icon.setEnabled(false);
			}
			Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
