/*
 * Finishes the YueSaoSiDanPingTai order list screen when the attached view is clicked; no other
 * state is touched.
 */
package com.example.nurse1;

import android.view.View;

class YueSaoSiDanPingTaiBackListener implements View.OnClickListener {
   final YueSaoSiDanPingTai activity;

    YueSaoSiDanPingTaiBackListener(YueSaoSiDanPingTai activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
