/*
 * Handles the result dialog's button: it closes the activity's current dialog, then finishes the
 * activity.
 */
package com.example.zhjfu;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final QueRenZhiFu activity;
	DialogDismissListener(QueRenZhiFu activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
