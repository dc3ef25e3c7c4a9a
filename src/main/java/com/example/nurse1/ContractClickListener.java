/*
 * Opens an order's contract: the clicked row's position picks a YueSaoSiDanEntity from
 * OrderListAdapter's items, and its contract URL goes to HeTongXiangQingAcitvity under the "url"
 * extra, or a short toast is shown when there is none.
 */
package com.example.nurse1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;

class ContractClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    private final OrderViewHolder holder;
    ContractClickListener(OrderListAdapter adapter, OrderViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }
    @Override
    public void onClick(View v) {
        // The position comes from the tag set in getView. This also overwrites
        // activity.selectedPosition, which YueSaoSiDanRefuseCallback reads.
        adapter.activity.selectedPosition = (Integer) holder.contractText.getTag();
        String contractUrl=((YueSaoSiDanEntity) adapter.items.get(adapter.activity.selectedPosition)).getContractUrl();
        Log.e("URL",contractUrl);
        // Only a URL that StringUtils.isEmpty rejects as empty skips the detail screen; in that
        // case the user sees the toast and no screen opens.
        if (!StringUtils.isEmpty(contractUrl)){
            Intent intent = new Intent(adapter.activity, HeTongXiangQingAcitvity.class);
            intent.putExtra("url",contractUrl);
            Log.e("URL",contractUrl);
            adapter.activity.startActivity(intent);
        }else {
            Toast.makeText(adapter.activity,"暂无合同",Toast.LENGTH_SHORT).show();
        }

    }
}
