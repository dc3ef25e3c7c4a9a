/*
 * Closes the confirmation dialog first, then finishes GeiGuZhuShaoJuHua and discards any text that
 * was entered.
 */
package com.example.nurse1;

import android.view.View;

class DismissAndFinishListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    DismissAndFinishListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.finish();
    }
}
