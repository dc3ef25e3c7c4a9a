/*
 * Handles the server's answer to an order action from YueSaoSiDanPingTai. When type is 1, the
 * order at the stored position in dataList is set to state "3" and the list is redrawn through the
 * adapter. When type is 0 the answer is only logged, and any other type or an unparsable reply
 * changes nothing. The loading dialog is dismissed in both onSuccess and onFinish.
 */
package com.example.nurse1;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * Handles the reply to an order action for the row whose position is in activity.selectedPosition.
 * That field must not be changed by another row click before the reply arrives.
 */
class YueSaoSiDanRefuseCallback extends HeldResponseHandler {
    final YueSaoSiDanPingTai activity;
    YueSaoSiDanRefuseCallback(YueSaoSiDanPingTai activity) {
        this.activity=activity;
    }

    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        LoadingDialog.dismiss();
        Log.e(this.activity.tag, "到这一步 关闭加载框");
        Log.e(this.activity.tag, "arg0" + response.toString());
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(this.activity.tag, response.toString());
                int type = jsonObject.getInt("type");
                if(type == 1) {
                    Log.e(this.activity.tag, response.toString() + "成功");
                    // The position was tagged by OrderListAdapter, whose items are this same
                    // dataList, so it indexes the row the user clicked; e.g. position 2 marks the
                    // third order.
                    YueSaoSiDanEntity order = (YueSaoSiDanEntity)this.activity.dataList.get(this.activity.selectedPosition);
                    // State "3" is the OrderListAdapter.getView branch that hides all three action
                    // areas, so the row's buttons disappear on the redraw.
                    order.setPoState("3");
                    this.activity.listAdapter.updateItems(this.activity.dataList);
                } else if(type == 0) {
                    Log.e(this.activity.tag, response.toString() + "失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

}
