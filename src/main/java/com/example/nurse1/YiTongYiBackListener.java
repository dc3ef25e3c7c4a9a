/*
 * Finishes HeTongYiTongYi on click, exactly as YiTongYiCloseListener does for its view.
 */
package com.example.nurse1;

import android.view.View;

class YiTongYiBackListener implements View.OnClickListener {
	final HeTongYiTongYi yiTongYiActivity;

	YiTongYiBackListener(HeTongYiTongYi activity) {
		yiTongYiActivity = activity;
	}

	@Override
	public void onClick(View view) {
		yiTongYiActivity.finish();

	}

}
