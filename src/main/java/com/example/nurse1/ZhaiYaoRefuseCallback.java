package com.example.nurse1;

import android.content.Intent;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the summary's refuse reply; only a "type" of 1 opens HeTongChaKan, and any other type or
 * unparsable reply leaves the screen as it is.
 */
class ZhaiYaoRefuseCallback extends HeldResponseHandler {
	final ZhaiYaoRefuseClickListener owner;

	ZhaiYaoRefuseCallback(ZhaiYaoRefuseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.hideDialog();
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		System.out.println(result);
		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				int type = jsonObject.getInt("type");
				if(type==1){
					Intent intent = new Intent(owner.zhaiYaoActivity, HeTongChaKan.class);
					owner.zhaiYaoActivity.startActivity(intent);
					// Finishing the host activity keeps it off the back stack after the switch.
					owner.zhaiYaoActivity.finish();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
	}
}
