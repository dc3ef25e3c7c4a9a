/*
 * Handles the confirm button of OrderPagerAdapter's confirmation dialog: it sends the grab request
 * for the stored hid and page position, then closes the dialog held in the adapter's dialog field.
 */
package com.example.adapter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final OrderPagerAdapter adapter;
    private final String hid;
    private final int position;

    ConfirmClickListener(OrderPagerAdapter orderPagerAdapter, String hid, int position) {
        this.adapter = orderPagerAdapter;
        this.hid = hid;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.grabOrder(hid,position);
        adapter.dialog.dismiss();
    }
}
