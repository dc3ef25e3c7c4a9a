/*
 * Handles a tap on an open order's action button in OrderPagerAdapter. It opens the confirmation
 * dialog for that order's id and page position, and nothing is sent until the dialog is confirmed.
 */
package com.example.adapter;

import android.view.View;

import com.example.entity.XiaoShiGongEntity;

class GrabClickListener implements View.OnClickListener {
    final OrderPagerAdapter adapter;
    private final XiaoShiGongEntity order;
    private final int position;

    GrabClickListener(OrderPagerAdapter orderPagerAdapter, XiaoShiGongEntity order, int position) {
        this.adapter = orderPagerAdapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showConfirmDialog(order.getId(), position);
    }
}
