package com.example.nurse1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Confirm button of the call dialog: closes it and dials the employer's phone.
 */
class DialPhoneListener implements View.OnClickListener {
    final ServiceRecordAdapter adapter;
    private final String phone;

    DialPhoneListener(ServiceRecordAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.dialog.dismiss();
        adapter.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
