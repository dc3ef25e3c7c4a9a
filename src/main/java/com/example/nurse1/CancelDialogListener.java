/*
 * Closes the dialog that ServiceRecordAdapter.showConfirmDialog last stored on the XiaoShiGongJiLu
 * activity.
 */
package com.example.nurse1;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final ServiceRecordAdapter adapter;

    CancelDialogListener(ServiceRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.dialog.dismiss();
    }
}
