/*
 * Handles the reply to the agree request from ZhaiYaoAgreeClickListener. On type 1 it opens
 * HeTongChaKan and finishes the HeTongZhaiYao summary, and onFinish hides the loading dialog.
 */
package com.example.nurse1;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class ZhaiYaoAgreeCallback extends HeldResponseHandler {
	final ZhaiYaoAgreeClickListener clickListener;

	ZhaiYaoAgreeCallback(ZhaiYaoAgreeClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onFailure(Throwable error) {

		super.onFailure(error);
	}

	@Override
	public void onFinish() {
		super.onFinish();

		// Hides the dialog that ZhaiYaoAgreeClickListener shows before posting.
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

				// Only the summary screen is finished here, because the request came from it.
				// AgreeCallback, by contrast, also finishes HeTongXiangQing. Other types give no
				// feedback.
				if (typeStr == 1) {
					Intent intent = new Intent(clickListener.zhaiYaoActivity,
							HeTongChaKan.class);

					clickListener.zhaiYaoActivity.startActivity(intent);

					clickListener.zhaiYaoActivity.finish();
					 

				} 
			} catch (JSONException e) {

				e.printStackTrace();
			}

		}
	}

}
