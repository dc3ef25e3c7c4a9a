/*
 * Dismisses the dialog held in PartakerActivity's static confirmDialog field when the bound view
 * is clicked.
 */
package com.example.nurse1;

import android.view.View;

class PartakerDismissListener implements View.OnClickListener {
    PartakerDismissListener(PartakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PartakerActivity.confirmDialog.dismiss();
    }

    final PartakerActivity activity;
}
