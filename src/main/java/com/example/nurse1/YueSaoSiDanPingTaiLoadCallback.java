/*
 * Turns one page of the order list reply into YueSaoSiDanEntity objects and appends them to
 * YueSaoSiDanPingTai.dataList. requestedPage drives the rest. On page 1 a new OrderListAdapter is
 * bound to the list view over dataList, and on later pages the existing adapter is told to redraw.
 * After any non-empty page the counter moves on by one. A page with fewer than ten orders turns
 * pull-to-load off, and onFinish then shows either the list or the empty view, depending on
 * whether dataList holds anything.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

class YueSaoSiDanPingTaiLoadCallback extends HeldResponseHandler {
    final YueSaoSiDanPingTai activity;

    YueSaoSiDanPingTaiLoadCallback(YueSaoSiDanPingTai activity) {
     this.activity=activity;
    }
    public void onSuccess(String response) {
        super.onSuccess(response);
        // The loading dialog is closed before parsing, so it goes away even when the reply cannot
        // be parsed.
        LoadingDialog.dismiss();
        Log.e(this.activity.tag, "到这一步 关闭加载框");
        Log.e(this.activity.tag, "arg0" + response.toString());
        boolean isEmptyResponse = StringUtils.isEmpty(response);

        try {
            if (!isEmptyResponse) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("type") == 1) {
                    // visit_time is kept on the activity; because optString is used, a missing
                    // value does not abort the page.
                    this.activity.requestTime = jsonObject.optString("visit_time");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    System.out.println(jsonArray);
                    ArrayList list = new ArrayList();
                    System.out.println(jsonArray.length());
                    // Every entry needs poid, a_phone, deposit_paid, yuchanqi, addtime, po_state,
                    // use_contract, contract_url and oid, while jiage may be absent. One missing
                    // key throws, the catch drops the whole page, nothing is appended and the page
                    // counter stays put.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        YueSaoSiDanEntity yueSaoSiDanEntity = new YueSaoSiDanEntity();
                        // Numeric fields are stored as strings, e.g. a po_state of 5 becomes "5",
                        // which OrderListAdapter compares with equals.
                        yueSaoSiDanEntity.setPoid(String.valueOf(jsonObject2.getInt("poid")));
                        yueSaoSiDanEntity.setPrice(jsonObject2.optString("jiage"));
                        yueSaoSiDanEntity.setAPhone(jsonObject2.getString("a_phone"));
                        yueSaoSiDanEntity.setDepositPaid(String.valueOf(jsonObject2.getInt("deposit_paid")));
                        yueSaoSiDanEntity.setYuchanqi(jsonObject2.getString("yuchanqi"));
                        yueSaoSiDanEntity.setAddtime(jsonObject2.getString("addtime"));
                        yueSaoSiDanEntity.setPoState(String.valueOf(jsonObject2.getInt("po_state")));
                        yueSaoSiDanEntity.setUseContract(String.valueOf(jsonObject2.getInt("use_contract")));
                        yueSaoSiDanEntity.setContractUrl(jsonObject2.getString("contract_url"));
                        yueSaoSiDanEntity.setOid(jsonObject2.getString("oid"));
                        list.add(yueSaoSiDanEntity);
                    }
                    Log.e(this.activity.tag, "list" + list.size());
                    // list was created above, so only its size matters here, and an empty page
                    // goes to the else branch.
                    if (list != null && list.size() != 0) {
                        this.activity.dataList.addAll(list);
                        // Page 1 builds a new adapter and calls updateItems with the same list to
                        // redraw; later pages already share dataList with the adapter, so
                        // appending and notifying is enough.
                        if (this.activity.requestedPage == 1) {
                            Log.e(this.activity.tag, "meiyoujinlai?" + this.activity.dataList.size());
                            this.activity.listAdapter = new OrderListAdapter(this.activity, this.activity, this.activity.dataList);
                            this.activity.listAdapter.updateItems(this.activity.dataList);
                            this.activity.listView.setAdapter(this.activity.listAdapter);
                            this.activity.refreshList();
                        } else if (this.activity.listAdapter != null) {
                            this.activity.listAdapter.notifyDataSetChanged();
                        }

                        Log.e(this.activity.tag, "list.size" + list.size());
                        // Fewer than 10 orders counts as the last page: e.g. 7 orders turns
                        // pulling off, while exactly 10 keeps it on, so a final full page leads to
                        // one more request that comes back empty.
                        if (list.size() < 10) {
                            this.activity.listView.setPullLoadEnable(false);
                            Log.e(this.activity.tag, "不在上啦刷新了");
                        } else {
                            this.activity.listView.setPullLoadEnable(true);
                            Log.e(this.activity.tag, "继续上啦刷新了");
                        }

                        // The counter advances only after a non-empty page, so an empty or
                        // unparsable reply leaves the next request on the same page.
                        YueSaoSiDanPingTai pingTai = this.activity;
                        pingTai.requestedPage = pingTai.requestedPage + 1;
                    } else {
                        this.activity.listView.setPullLoadEnable(false);
                        Log.e(this.activity.tag, "ddddddddddddddddddddddddddd");
                        this.activity.refreshList();
                    }

                    return;
                }
                // Reached only when type is not 1, because the success path returns above; pulling
                // for more is turned off.
                this.activity.listView.setPullLoadEnable(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The list is left as it was here; only the loading dialog is closed, and the visibility swap
     * is left to onFinish.
     */
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Log.e(this.activity.tag, "草  数据加载失败");
        LoadingDialog.dismiss();
    }

    /**
     * Swaps the list for the empty view when StringUtils.isEmpty reports dataList empty, and back.
     */
    public void onFinish() {
        super.onFinish();
        // This class only ever adds to dataList, so once any page has loaded this branch keeps the
        // list visible.
        if (StringUtils.isEmpty(this.activity.dataList)) {
            Log.e(this.activity.tag, "哈哈 ，网络出现问题了，加载不出来数据");
            this.activity.listView.setVisibility(View.GONE);
            this.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.activity.listView.setVisibility(View.VISIBLE);
            this.activity.emptyView.setVisibility(View.GONE);
        }

    }

}
