/*
 * Closes the YinHangKa screen on click by finishing the activity it holds; nothing else happens.
 */
package com.example.nurse1;

import android.view.View;

class YinHangKaBackListener implements View.OnClickListener {
    private final YinHangKa activity;

    YinHangKaBackListener(YinHangKa activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.finish();
    }
}
