/*
 * Posts contract_operate with act "agree" from the HeTongXiangQing screen. The user id and phone
 * come from that activity, and the contract id comes from the static HeTongChaKan.contractId.
 * AgreeCallback then handles the reply.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

/**
 * Sends the "agree" action for HeTongChaKan.contractId, but only after AgreementCheckListener
 * sets agreeState to "1".
 */
class AgreeClickListener implements View.OnClickListener {
	final HeTongXiangQing xiangQingActivity;

	AgreeClickListener(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// 同意协议
		if (xiangQingActivity.agreeState.equals("1")) {
			// AgreeCallback.onFinish dismisses this dialog once the request ends.
			LoadingDialog.show(xiangQingActivity);
			RequestParams params = new RequestParams();
			System.out.println("aaaaaaaaaaaaaaaaaaaaa" + xiangQingActivity.userId
					 + xiangQingActivity.phone
					+ HeTongChaKan.contractId);
			// The cid is static, so it holds whichever contract was last tapped in the list or
			// last parsed from a list page.
			params.put("cid", HeTongChaKan.contractId);
			params.put("userid", xiangQingActivity.userId);
			
			params.put("phone", xiangQingActivity.phone);
			params.put("act", "agree");
			params.put("appkey", AppConfig.appKey);

			System.out.println(xiangQingActivity.userId + xiangQingActivity.phone
					+ ContractAdapter.lastDrawnId);
			xiangQingActivity.httpClient.post(AppConfig.baseUrl
					+ "contract_operate", params, new AgreeCallback(this));

		} else {
			// Any agreeState other than "1", such as the "2" set when the box is unchecked, shows
			// this short toast and sends nothing.
			Toast.makeText(xiangQingActivity.getApplication(), "请同意协议",
					Toast.LENGTH_SHORT).show();
		}
	}

}
