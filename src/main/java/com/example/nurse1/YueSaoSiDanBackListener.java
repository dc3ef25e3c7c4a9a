/*
 * Finishes YueSaoSiDanActivity when the attached view is clicked, with no result and no other
 * state change.
 */
package com.example.nurse1;

import android.view.View;

class YueSaoSiDanBackListener implements View.OnClickListener {
    private final YueSaoSiDanActivity activity;

    YueSaoSiDanBackListener(YueSaoSiDanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
