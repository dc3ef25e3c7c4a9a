/*
 * Finishes the HeTongXiangQingAcitvity screen when the attached view is clicked. No request is
 * sent.
 */
package com.example.nurse1;

import android.view.View;

class XiangQingAcitvityCloseListener implements View.OnClickListener {
	final HeTongXiangQingAcitvity xiangQingActivity;

	XiangQingAcitvityCloseListener(HeTongXiangQingAcitvity activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onClick(View view) {
		xiangQingActivity.finish();

	}
}
