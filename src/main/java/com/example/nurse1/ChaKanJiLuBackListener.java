/*
 * Closes the ChaKanJiLu activity by finishing it when the attached view is clicked.
 */
package com.example.nurse1;

import android.view.View;

class ChaKanJiLuBackListener implements View.OnClickListener {
    final ChaKanJiLu activity;

    ChaKanJiLuBackListener(ChaKanJiLu activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
