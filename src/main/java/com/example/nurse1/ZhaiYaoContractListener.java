/*
 * Opens HeTongXiangQing with the summary's contractUrl under the contract_url extra. HeTongZhaiYao
 * stays open, and AgreeCallback or RefuseCallback later finishes it through
 * HeTongZhaiYao.instance.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

// 点击合同详情查看合同
class ZhaiYaoContractListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoContractListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(zhaiYaoActivity, HeTongXiangQing.class);

		intent.putExtra("contract_url", zhaiYaoActivity.contractUrl);

		zhaiYaoActivity.startActivity(intent);

	}
}
