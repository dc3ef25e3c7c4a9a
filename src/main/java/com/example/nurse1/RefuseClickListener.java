package com.example.nurse1;

import android.view.View;

import com.example.adapter.ContractAdapter;
import com.example.config.AppConfig;
import com.example.view.LoadingDialog;

// 不同意签约请求		

class RefuseClickListener implements View.OnClickListener {
	final HeTongXiangQing xiangQingActivity;

	RefuseClickListener(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onClick(View view) {
		// Unlike agree, refusing needs no agreement tick. The request goes out on every click.
		LoadingDialog.show(xiangQingActivity);
		com.a.a.a.i params = new com.a.a.a.i();
		System.out.println(xiangQingActivity.userId
				 + xiangQingActivity.phone
				+ HeTongChaKan.contractType);
		params.a("cid", HeTongChaKan.contractType);
		params.a("userid", xiangQingActivity.userId);
		 
		params.a("phone", xiangQingActivity.phone);
		// Same endpoint and fields as agree. Only "act" differs.
		params.a("act", "refuse");
		params.a("appkey", AppConfig.appKey);

		System.out.println(xiangQingActivity.userId 
				+ xiangQingActivity.phone
				+ ContractAdapter.selectedId);
		xiangQingActivity.httpClient.a(AppConfig.baseUrl
				+ "contract_operate", params, new RefuseCallback(this));

	}
}
