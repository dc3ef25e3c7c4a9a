package com.example.nurse1;

import android.view.View;

/**
 * Cancel action of the exit dialog: closes it and stays on the screen.
 */
class DismissClickListener2 implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    DismissClickListener2(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
