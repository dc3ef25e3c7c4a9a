/*
 * Finishes the XuanZheKaiHuHang activity on click; this listener sets no result of its own before
 * finishing.
 */
package com.example.nurse1;

import android.view.View;

class XuanZheKaiHuHangBackListener implements View.OnClickListener {
    final XuanZheKaiHuHang activity;

    XuanZheKaiHuHangBackListener(XuanZheKaiHuHang xuanZheKaiHuHang) {
        this.activity=xuanZheKaiHuHang;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
