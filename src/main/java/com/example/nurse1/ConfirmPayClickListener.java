/*
 * Handles the agree button of an order row in OrderListAdapter: it records which order was acted
 * on in fields of the YueSaoSiDanPingTai activity, then opens that activity's confirmation dialog.
 */
package com.example.nurse1;

import android.view.View;

import com.example.entity.YueSaoSiDanEntity;

class ConfirmPayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final OrderViewHolder holder;

    ConfirmPayClickListener(OrderListAdapter orderListAdapter, OrderViewHolder holder) {
        this.adapter =orderListAdapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Stores the row position, price and poid on the activity for YueSaoSiDanConfirmListener.
        // confirmAction 1 selects the payment branch there.
        adapter.activity.selectedPosition = (Integer) holder.agreeImage.getTag();
        adapter.activity.confirmAction=1;
        // Both lookups index adapter.items rather than activity.dataList, using the tag written in
        // the latest getView; e.g. a tag of 3 reads the fourth order.
        adapter.activity.selectedPrice=((YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition)).getPrice();
        adapter.activity.poid=((YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition)).getPoid();
        adapter.activity.showConfirmDialog();
    }
}
