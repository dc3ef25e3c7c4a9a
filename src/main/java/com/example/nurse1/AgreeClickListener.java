package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;

/**
 * Sends the "agree" action for HeTongChaKan.contractType, but only after AgreementCheckListener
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
			// agreeState must be non-null here. Any value other than "1" only shows a toast and
			// sends nothing. The progress shown here is dismissed in AgreeCallback.
			LoadingDialog.show(xiangQingActivity);
			com.a.a.a.i params = new com.a.a.a.i();
			System.out.println("aaaaaaaaaaaaaaaaaaaaa" + xiangQingActivity.userId
					 + xiangQingActivity.phone
					+ HeTongChaKan.contractType);
			params.a("cid", HeTongChaKan.contractType);
			params.a("userid", xiangQingActivity.userId);
			
			params.a("phone", xiangQingActivity.phone);
			params.a("act", "agree");
			params.a("appkey", AppConfig.appKey);

			System.out.println(xiangQingActivity.userId + xiangQingActivity.phone
					+ ContractAdapter.selectedId);
			xiangQingActivity.httpClient.a(AppConfig.baseUrl
					+ "contract_operate", params, new AgreeCallback(this));

		} else {
			Toast.makeText(xiangQingActivity.getApplication(), "请同意协议",
					Toast.LENGTH_SHORT).show();
		}
	}

}
