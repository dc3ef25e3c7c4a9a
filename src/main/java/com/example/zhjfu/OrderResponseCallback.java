/*
 * Handles the order_confirm reply. On type 1 it stores the returned oid as both oid and orderId in
 * QueRenZhiFu, then continues with the selected pay type using the same dispatch as the submit
 * button. Any other type shows a failure toast.
 */
package com.example.zhjfu;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.example.judgeversion.StringUtils;
import com.example.nurse1.QiTaZhifuActivity;

import org.json.JSONException;
import org.json.JSONObject;

class OrderResponseCallback extends AsyncHttpResponseHandler {
	final QueRenZhiFu activity;

	OrderResponseCallback(QueRenZhiFu queRenZhiFu) {
		activity = queRenZhiFu;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		// An empty body is ignored and no message is shown.
		if (!StringUtils.isEmpty(response)) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				int type = jsonObj.getInt("type");
				Log.e(activity.TAG, response);
				if (type == 1) {
					// Once oid is set, later submit taps skip order_confirm and go straight to the
					// per-type dispatch in onClick.
					activity.oid = jsonObj.getString("oid");
					Log.e("oid", "sdasdfasdfasdfasdfoid" + activity.oid);
					activity.orderId = activity.oid;
					if (activity.payType.equals("2")) {
						activity.submitImage.setEnabled(false);

					} else if (activity.payType.equals("1")) {
						activity.submitImage.setEnabled(false);
						Message msg = new Message();
						// PaySubmitHandler acts only on what 33, and that leads to payWithAlipay
						// on the handler's thread.
						msg.what = 33;
						activity.paySubmitHandler.sendMessage(msg);
					} else if (activity.payType.equals("3")) {
						// If the server returned an empty oid, the request falls back to
						// other_paytype instead of opening the next screen.
						if (!StringUtils.isEmpty(activity.oid)) {
							Intent intent = new Intent(
									activity,
									QiTaZhifuActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							activity.startActivity(intent);
							activity.finish();
						} else {
							activity.requestOtherPayType();
						}
					}

				} else {
					Toast.makeText(activity, "申请失败",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A missing "type" or "oid" key ends here and is only printed, so the user stays
				// on the screen with no message.
				e.printStackTrace();
			}

		}
	}
}
