/*
 * Finishes HeTongXiangQing on click without sending any agree or refuse request.
 */
package com.example.nurse1;

import android.view.View;

class XiangQingCloseListener implements View.OnClickListener {
	final HeTongXiangQing xiangQingActivity;

	XiangQingCloseListener(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onClick(View view) {
		xiangQingActivity.finish();

	}
}
