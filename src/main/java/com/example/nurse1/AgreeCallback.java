/*
 * Handles the server reply to the agree request that AgreeClickListener posts from
 * HeTongXiangQing. On type 1 it opens HeTongChaKan and finishes both HeTongXiangQing and
 * HeTongZhaiYao.instance, and onFinish hides the loading dialog.
 */
package com.example.nurse1;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class AgreeCallback extends HeldResponseHandler {
	final AgreeClickListener clickListener;

	AgreeCallback(AgreeClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onFailure(Throwable error) {

		super.onFailure(error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Hides the dialog that AgreeClickListener shows just before posting.
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println(content);
		 
		if (!StringUtils.isEmpty(content)) {
			JSONObject jObject;
			try {
				jObject = new JSONObject(content);
				int typeStr = jObject.getInt("type");

				// Any other type, an empty body or unparsable JSON leaves every screen open and
				// shows nothing.
				if (typeStr == 1) {

					Intent intent = new Intent(clickListener.xiangQingActivity,
							HeTongChaKan.class);
					clickListener.xiangQingActivity.startActivity(intent);
					clickListener.xiangQingActivity.finish();
					HeTongZhaiYao.instance.finish();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
