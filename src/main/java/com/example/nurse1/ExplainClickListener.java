/*
 * Opens GeiGuZhuShaoJuHua for the clicked order row, passing that order's poid together with the
 * fixed extras leixing "2" and flag "1"; the poid is looked up by the position tagged in
 * OrderListAdapter.getView.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

import com.example.entity.YueSaoSiDanEntity;

class ExplainClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final OrderViewHolder holder;
    ExplainClickListener(OrderListAdapter adapter, OrderViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // Also overwrites activity.poid and selectedPosition, which YueSaoSiDanConfirmListener and
        // YueSaoSiDanRefuseCallback read too.
        adapter.activity.selectedPosition = (Integer) holder.explainImage.getTag();
        adapter.activity.poid=((YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition)).getPoid();
        Intent intent = new Intent(adapter.activity, GeiGuZhuShaoJuHua.class);
        // Each extra is stored as a String value, including the two fixed flags.
        intent.putExtra("leixing","2");
        intent.putExtra("poid",adapter.activity.poid);
        intent.putExtra("flag","1");
        adapter.activity.startActivity(intent);
    }
}
