/*
 * Finishes HeTongYiJuJue on click. ContractItemClickListener opens it without closing the list
 * beneath.
 */
package com.example.nurse1;

import android.view.View;

class YiJuJueCloseListener implements View.OnClickListener {
	final HeTongYiJuJue yiJuJueActivity;

	YiJuJueCloseListener(HeTongYiJuJue activity) {
		yiJuJueActivity = activity;
	}

	@Override
	public void onClick(View view) {
		yiJuJueActivity.finish();

	}

}
