/*
 * Finishes HeTongYiTongYi on click, exactly as YiTongYiBackListener does for its view.
 */
package com.example.nurse1;

import android.view.View;

class YiTongYiCloseListener implements View.OnClickListener {
	final HeTongYiTongYi yiTongYiActivity;

	YiTongYiCloseListener(HeTongYiTongYi activity) {
		yiTongYiActivity = activity;
	}

	@Override
	public void onClick(View view) {
		yiTongYiActivity.finish();

	}

}
