/*
 * Dismisses Gengduo's confirmDialog on click and leaves the Gengduo activity itself open.
 */
package com.example.nurse1;

import android.view.View;

class MoreDialogDismissListener implements View.OnClickListener {
	final Gengduo moreActivity;

	MoreDialogDismissListener(Gengduo activity) {
		moreActivity = activity;
	}

	@Override
	public void onClick(View view) {
		moreActivity.confirmDialog.dismiss();
	}

}
