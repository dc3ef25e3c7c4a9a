/*
 * Finishes YinHangKaBaoCun on click without setting a result, unlike the save path, which returns
 * code 20.
 */
package com.example.nurse1;

import android.view.View;

class YinHangKaBaoCunBackListener implements View.OnClickListener {
    final YinHangKaBaoCun activity;

    YinHangKaBaoCunBackListener(YinHangKaBaoCun activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
