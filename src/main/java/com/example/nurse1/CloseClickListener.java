/*
 * Closes the GengGaiZhuangTai activity on any click of the view it is attached to.
 */
package com.example.nurse1;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final GengGaiZhuangTai activity;

    CloseClickListener(GengGaiZhuangTai activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
