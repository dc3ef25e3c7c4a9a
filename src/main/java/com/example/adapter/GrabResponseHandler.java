/*
 * Handles the server reply to OrderPagerAdapter's grab request. A JSON type of 1 sets the order's
 * state to "1" and redraws the pager; any other type shows the msg field in a toast. onFinish
 * closes the loading dialog that grabOrder opened.
 */
package com.example.adapter;

import android.util.Log;
import android.widget.Toast;

import com.example.entity.XiaoShiGongEntity;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class GrabResponseHandler extends HeldResponseHandler {
    final OrderPagerAdapter adapter;
    private final int position;

    GrabResponseHandler(OrderPagerAdapter orderPagerAdapter, int position) {
        this.adapter = orderPagerAdapter;
        this.position = position;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        Log.e("aaaaa", response.toString());

        try {
            final JSONObject object = new JSONObject(response);
            // A missing or non-numeric type throws JSONException, which is caught, so the screen
            // stays unchanged.
            if (object.getInt("type") == 1) {

                ((XiaoShiGongEntity)adapter.orders.get(position)).setState("1");
                // Because getItemPosition returns POSITION_NONE, every page is rebuilt and reads
                // the new state.
                adapter.notifyDataSetChanged();

            } else {
                Toast.makeText(adapter.activity, object.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

    }
}
