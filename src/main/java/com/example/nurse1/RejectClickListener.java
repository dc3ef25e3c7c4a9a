/*
 * Handles the refuse button of an order row: it stores the row's position and poid on
 * YueSaoSiDanPingTai and then opens that activity's confirmation dialog.
 */
package com.example.nurse1;

import android.view.View;

import com.example.entity.YueSaoSiDanEntity;

class RejectClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final OrderViewHolder holder;

    RejectClickListener(OrderListAdapter orderListAdapter, OrderViewHolder holder) {
        this.adapter = orderListAdapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Same bookkeeping as the confirm button, but confirmAction 2 makes YueSaoSiDanConfirmListener
        // call refuseOrder.
        adapter.activity.selectedPosition = (Integer) holder.refuseImage.getTag();
        // No price is stored here, so selectedPrice keeps whatever an earlier click left.
        adapter.activity.poid=((YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition)).getPoid();
        adapter.activity.confirmAction=2;
        adapter.activity.showConfirmDialog();
    }
}
