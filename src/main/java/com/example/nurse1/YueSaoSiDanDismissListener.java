/*
 * Dismisses YueSaoSiDanPingTai.confirmDialog and leaves the stored position, poid and action in
 * place.
 */
package com.example.nurse1;

import android.view.View;

class YueSaoSiDanDismissListener implements View.OnClickListener {
    final YueSaoSiDanPingTai activity;

    YueSaoSiDanDismissListener(YueSaoSiDanPingTai activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
