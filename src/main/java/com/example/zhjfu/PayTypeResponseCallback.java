/*
 * Handles the other_paytype reply. Type 1 opens QiTaZhifuActivity with CLEAR_TOP and finishes
 * QueRenZhiFu. Any other type shows the server's "msg" text as a long toast. Finish and failure
 * are only logged.
 */
package com.example.zhjfu;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.example.nurse1.QiTaZhifuActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PayTypeResponseCallback extends AsyncHttpResponseHandler {
	final QueRenZhiFu activity;

	PayTypeResponseCallback(QueRenZhiFu queRenZhiFu) {
		activity = queRenZhiFu;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		Log.e(activity.TAG, "jieshu");
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		Log.e(activity.TAG, response.toString());
		try {
			JSONObject jsonObj = new JSONObject(response);
			int type = jsonObj.getInt("type");
			if (type == 1) {
				Intent intent = new Intent(
						activity,
						QiTaZhifuActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// A reply without "msg" throws here, so no toast appears.
				Toast.makeText(activity,
						jsonObj.getString("msg"), Toast.LENGTH_LONG)
						.show();
			}
		} catch (JSONException e) {
			// A missing or malformed "type" also lands here and leaves the user on the screen
			// without feedback.
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		Log.e(activity.TAG, "shibai");
	}

}
