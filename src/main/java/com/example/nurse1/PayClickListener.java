package com.example.nurse1;

import android.content.Intent;
import android.view.View;

import com.example.entity.YueSaoSiDanEntity;
import com.example.zhjfu.QueRenZhiFu;

/**
 * "支付" on an unpaid order: opens QueRenZhiFu with the row's price, oid and poid.
 */
class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final OrderViewHolder holder;

    PayClickListener(OrderListAdapter adapter, OrderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer set when the row was bound, because a missing tag throws
        // NullPointerException when it is unboxed. Writing selectedPosition also changes which
        // order other listeners on the same activity act on, including ExplainClickListener.
        adapter.activity.selectedPosition = (Integer) holder.payImage.getTag();
        YueSaoSiDanEntity item = (YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition);
        // QueRenZhiFu receives the row's price under "jiage", together with its oid and poid.
        Intent intent = new Intent(adapter.activity, QueRenZhiFu.class);
        intent.putExtra("jiage", item.getPrice());
        intent.putExtra("oid", item.getOid());
        intent.putExtra("poid", item.getPoid());
        adapter.activity.startActivity(intent);
    }
}
