/*
 * Opens the XuanZheKaiHuHang screen from YinHangKaBaoCun when the attached view is clicked, and
 * expects its result back under request code 100.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

class BankSelectOpenListener implements View.OnClickListener {
    final YinHangKaBaoCun activity;

    BankSelectOpenListener(YinHangKaBaoCun activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, XuanZheKaiHuHang.class);
        this.activity.startActivityForResult(intent, 100);
    }
}
