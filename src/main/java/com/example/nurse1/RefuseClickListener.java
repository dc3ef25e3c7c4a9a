/*
 * Posts contract_operate with act "refuse" for the static HeTongChaKan.contractId, using
 * HeTongXiangQing's userId and phone. Unlike the agree button, it does not check any agreement
 * checkbox first.
 */
package com.example.nurse1;

import android.view.View;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

// 不同意签约请求		

class RefuseClickListener implements View.OnClickListener {
	final HeTongXiangQing xiangQingActivity;

	RefuseClickListener(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// RefuseCallback.onFinish dismisses this dialog when the request ends.
		LoadingDialog.show(xiangQingActivity);
		RequestParams params = new RequestParams();
		System.out.println(xiangQingActivity.userId
				 + xiangQingActivity.phone
				+ HeTongChaKan.contractId);
		params.put("cid", HeTongChaKan.contractId);
		params.put("userid", xiangQingActivity.userId);
		 
		params.put("phone", xiangQingActivity.phone);
		params.put("act", "refuse");
		params.put("appkey", AppConfig.appKey);

		System.out.println(xiangQingActivity.userId 
				+ xiangQingActivity.phone
				+ ContractAdapter.lastDrawnId);
		// Same endpoint and parameters as agree; only the act value differs.
		xiangQingActivity.httpClient.post(AppConfig.baseUrl
				+ "contract_operate", params, new RefuseCallback(this));

	}
}
