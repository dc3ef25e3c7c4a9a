/*
 * Handles the reply to ContractAdapter.refusePo. A non-empty body is parsed as JSON, and when its
 * "type" field is 1 the row at the adapter's selectedIndex gets poState "3" and the list redraws,
 * so that row shows as refused. The loading dialog is dismissed in both onSuccess and onFinish. A
 * missing or non-integer type raises JSONException, which is caught and only printed.
 */
package com.example.adapter;

import android.util.Log;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class ContractRefuseCallback extends HeldResponseHandler {
	final ContractAdapter owner;

	ContractRefuseCallback(ContractAdapter contractadapter) {
		owner = contractadapter;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.dismiss();
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		LoadingDialog.dismiss();
		Log.e("data", (new StringBuilder("arg0")).append(response.toString())
				.toString());
		if (!StringUtils.isEmpty(response))
			try {
				JSONObject object = new JSONObject(response);
				int code = object.getInt("type");
				if (code == 1) {
					((YueSaoSiDanEntity) owner.unsignedList
							.get(owner.selectedIndex)).setPoState("3");
					owner.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
}
