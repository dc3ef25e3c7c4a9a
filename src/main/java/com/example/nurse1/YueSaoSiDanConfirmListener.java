/*
 * Acts on YueSaoSiDanPingTai's confirm dialog according to its confirmAction. A value of 1 starts
 * QueRenZhiFu with poid and selectedPrice as extras, and 2 calls refuseOrder. The dialog is
 * dismissed for any value, including one that matches neither branch.
 */
package com.example.nurse1;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.zhjfu.QueRenZhiFu;

class YueSaoSiDanConfirmListener implements View.OnClickListener {
    final YueSaoSiDanPingTai activity;

    YueSaoSiDanConfirmListener(YueSaoSiDanPingTai activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.confirmAction==1){
            Intent intent=new Intent(activity, QueRenZhiFu.class);
            intent.putExtra("poid",activity.poid);
            intent.putExtra("jiage",activity.selectedPrice);
            Log.e(activity.tag, "poid"+activity.poid+"intent"+intent.getStringExtra("poid"));
            activity.startActivity(intent);
        }else if (activity.confirmAction==2){
            activity.refuseOrder();
        }
        activity.confirmDialog.dismiss();
    }
}
