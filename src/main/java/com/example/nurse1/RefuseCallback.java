/*
 * Handles the reply to the refuse request from RefuseClickListener, just as AgreeCallback handles
 * agree. On type 1 it opens HeTongChaKan and finishes HeTongXiangQing and HeTongZhaiYao.instance.
 */
package com.example.nurse1;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class RefuseCallback extends HeldResponseHandler {
	final RefuseClickListener clickListener;

	RefuseCallback(RefuseClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onFailure(Throwable error) {

		super.onFailure(error);

	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Hides the dialog that RefuseClickListener shows before posting.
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

				// Other types, an empty body or bad JSON leave both screens open with no message.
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
