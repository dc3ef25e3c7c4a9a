/*
 * Finishes the HeTongChaKan list screen when the attached view is clicked.
 */
package com.example.nurse1;

import android.view.View;

class ChaKanCloseListener implements View.OnClickListener {
	final HeTongChaKan chaKanActivity;

	ChaKanCloseListener(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onClick(View view) {
		chaKanActivity.finish();
	}

}
