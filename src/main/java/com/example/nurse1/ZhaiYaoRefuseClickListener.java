package com.example.nurse1;

import android.view.View;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;

//不同意协议
class ZhaiYaoRefuseClickListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoRefuseClickListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// Refusing skips the checkedState test and sends on every click.
		LoadingDialog.show(zhaiYaoActivity);
		com.a.a.a.i params = new com.a.a.a.i();
		System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
				+ HeTongChaKan.contractType);
		params.a("cid", HeTongChaKan.contractType);
		params.a("userid", zhaiYaoActivity.userId);
		params.a("phone", zhaiYaoActivity.userPhone);
		// Same endpoint and fields as agree. Only "act" differs.
		params.a("act", "refuse");
		params.a("appkey", AppConfig.appKey);

		System.out.println(zhaiYaoActivity.userId + zhaiYaoActivity.userPhone
				+ ContractAdapter.selectedId);
		zhaiYaoActivity.httpClient.a(AppConfig.baseUrl
				+ "contract_operate", params,
				new ContractCheckCallback(this));

	}

}
