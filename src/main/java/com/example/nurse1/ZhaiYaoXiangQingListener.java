/*
 * Opens HeTongXiangQing with contractUrl under contract_url. This is the same intent
 * ZhaiYaoContractListener builds, so both views lead to one detail screen.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

// 点击查看合同详情
class ZhaiYaoXiangQingListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoXiangQingListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(zhaiYaoActivity, HeTongXiangQing.class);
		intent.putExtra("contract_url", zhaiYaoActivity.contractUrl);

		zhaiYaoActivity.startActivity(intent);

	}
}
