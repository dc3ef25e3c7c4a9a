/*
 * Bound to one service record's call button; a click asks ServiceRecordAdapter to show its
 * call-confirmation dialog for that record's phone number.
 */
package com.example.nurse1;

import android.view.View;

import com.example.entity.XiaoShiGongEntity;

class CallConfirmListener implements View.OnClickListener {
    final ServiceRecordAdapter adapter;
    private final XiaoShiGongEntity order;

    CallConfirmListener(ServiceRecordAdapter adapter, XiaoShiGongEntity order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View view) {

        adapter.showConfirmDialog(this.order.getPhone());
    }
}
