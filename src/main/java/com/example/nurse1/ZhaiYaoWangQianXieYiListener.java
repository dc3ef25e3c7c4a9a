/*
 * Opens WangQianXieYi with HeTongZhaiYao's agreementUrl under the xyurl extra. The summary screen
 * stays open beneath it.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

// 网签协议
class ZhaiYaoWangQianXieYiListener implements View.OnClickListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoWangQianXieYiListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(zhaiYaoActivity, WangQianXieYi.class);
		 
		intent.putExtra("xyurl", zhaiYaoActivity.agreementUrl);
		 
		zhaiYaoActivity.startActivity(intent);

	}
}
