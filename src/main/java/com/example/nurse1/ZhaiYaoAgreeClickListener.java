package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;

/**
 * Sends "agree" for HeTongChaKan.contractType from the summary screen. It uses userPhone where
 * HeTongXiangQing uses phone.
 */
class ZhaiYaoAgreeClickListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoAgreeClickListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// checkedState must be non-null here. Anything other than "1" shows a toast and sends
		// nothing.
		if (zhaiYaoActivity.checkedState.equals("1")) {
			// This progress is dismissed in ZhaiYaoAgreeCallback.
			LoadingDialog.show(zhaiYaoActivity);
			com.a.a.a.i params = new com.a.a.a.i();
			System.out.println("aaaaaaaaaaaaaaaaaaaaa" 
					 + zhaiYaoActivity.userId+ zhaiYaoActivity.userPhone
					+ HeTongChaKan.contractType);
			params.a("cid", HeTongChaKan.contractType);
			params.a("userid", zhaiYaoActivity.userId);
			params.a("phone", zhaiYaoActivity.userPhone);
			params.a("act", "agree");
			params.a("appkey", AppConfig.appKey);

			System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
					+ ContractAdapter.selectedId);
			zhaiYaoActivity.httpClient.a(AppConfig.baseUrl
					+ "contract_operate", params, new ZhaiYaoAgreeCallback(this));
		} else {
			Toast.makeText(zhaiYaoActivity.getApplication(), "请同意协议",
					Toast.LENGTH_SHORT).show();
		}
	}

}
