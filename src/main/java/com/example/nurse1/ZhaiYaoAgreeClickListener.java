/*
 * Posts contract_operate with act "agree" from HeTongZhaiYao. It only sends when checkedState is
 * "1", a value that ZhaiYaoAgreementCheckListener sets from the checkbox. ZhaiYaoAgreeCallback
 * handles the reply.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

/**
 * Sends "agree" for HeTongChaKan.contractId from the summary screen. It uses userPhone where
 * HeTongXiangQing uses phone.
 */
class ZhaiYaoAgreeClickListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoAgreeClickListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only "1" sends. "2", or any value the activity starts with, shows the toast instead.
		if (zhaiYaoActivity.checkedState.equals("1")) {
			// ZhaiYaoAgreeCallback.onFinish dismisses this dialog.
			LoadingDialog.show(zhaiYaoActivity);
			RequestParams params = new RequestParams();
			System.out.println("aaaaaaaaaaaaaaaaaaaaa" 
					 + zhaiYaoActivity.userId+ zhaiYaoActivity.userPhone
					+ HeTongChaKan.contractId);
			// The static contractId is set when a contract is tapped in the list or a list page is
			// parsed.
			params.put("cid", HeTongChaKan.contractId);
			params.put("userid", zhaiYaoActivity.userId);
			params.put("phone", zhaiYaoActivity.userPhone);
			params.put("act", "agree");
			params.put("appkey", AppConfig.appKey);

			System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
					+ ContractAdapter.lastDrawnId);
			zhaiYaoActivity.httpClient.post(AppConfig.baseUrl
					+ "contract_operate", params, new ZhaiYaoAgreeCallback(this));
		} else {
			Toast.makeText(zhaiYaoActivity.getApplication(), "请同意协议",
					Toast.LENGTH_SHORT).show();
		}
	}

}
