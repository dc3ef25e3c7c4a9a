/*
 * Cancel button of the exit confirmation: it dismisses only the dialog, leaving the activity open
 * and its text intact.
 */
package com.example.nurse1;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    ExitCancelListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
