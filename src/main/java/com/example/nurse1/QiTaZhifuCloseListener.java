/*
 * Finishes QiTaZhifuActivity when the view it is attached to is clicked.
 */
package com.example.nurse1;

import android.view.View;

class QiTaZhifuCloseListener implements View.OnClickListener {
    QiTaZhifuCloseListener(QiTaZhifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

    final QiTaZhifuActivity activity;
}
