/*
 * Finishes YueSaoSiDanActivity on click, with the same effect as YueSaoSiDanBackListener; no
 * result is set.
 */
package com.example.nurse1;

import android.view.View;

class YueSaoSiDanCloseListener implements View.OnClickListener{
private final YueSaoSiDanActivity activity;

    YueSaoSiDanCloseListener(YueSaoSiDanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
