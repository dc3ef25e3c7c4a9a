/*
 * Starts YueSaoSiDanActivity from HeTongChaKan on click. HeTongChaKan is not finished, so back
 * returns to the list.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

class OpenYueSaoClickListener implements View.OnClickListener {
	final HeTongChaKan chaKanActivity;

	OpenYueSaoClickListener(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(chaKanActivity, YueSaoSiDanActivity.class);

		chaKanActivity.startActivity(intent);

	}

}
