/*
 * Finishes YueSaoSiDanActivity on click, after writing an error-level log entry under the
 * activity's own tag.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

class YueSaoSiDanLogCloseListener implements View.OnClickListener {
    YueSaoSiDanLogCloseListener(YueSaoSiDanActivity activity) {
        this.activity=activity;
    }
    private final YueSaoSiDanActivity activity;

    @Override
    public void onClick(View v) {
        Log.e(activity.tag, "onClick");
        activity.finish();
    }
}
