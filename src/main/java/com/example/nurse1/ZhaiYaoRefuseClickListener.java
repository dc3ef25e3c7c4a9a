/*
 * Posts contract_operate with act "refuse" from HeTongZhaiYao, using its userId and userPhone and
 * the static HeTongChaKan.contractId. Unlike agree, it needs no checkbox state.
 * ZhaiYaoRefuseCallback is passed as the reply handler.
 */
package com.example.nurse1;

import android.view.View;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

//不同意协议
class ZhaiYaoRefuseClickListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoRefuseClickListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// Shown before posting; the only handler given to this request is ZhaiYaoRefuseCallback.
		LoadingDialog.show(zhaiYaoActivity);
		RequestParams params = new RequestParams();
		System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
				+ HeTongChaKan.contractId);
		params.put("cid", HeTongChaKan.contractId);
		params.put("userid", zhaiYaoActivity.userId);
		params.put("phone", zhaiYaoActivity.userPhone);
		params.put("act", "refuse");
		params.put("appkey", AppConfig.appKey);

		System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
				+ ContractAdapter.lastDrawnId);
		// Same endpoint as the agree buttons; only act differs.
		zhaiYaoActivity.httpClient.post(AppConfig.baseUrl
				+ "contract_operate", params,
				new ZhaiYaoRefuseCallback(this));

	}

}
