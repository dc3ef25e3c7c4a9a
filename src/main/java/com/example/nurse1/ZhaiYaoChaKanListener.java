/*
 * Starts a new HeTongChaKan and finishes HeTongZhaiYao. ContractItemClickListener finished the
 * list when it opened the summary, so one must be recreated.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

// 返回合同列表
class ZhaiYaoChaKanListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoChaKanListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(zhaiYaoActivity, HeTongChaKan.class);

		zhaiYaoActivity.startActivity(intent);
		zhaiYaoActivity.finish();
	}
}
