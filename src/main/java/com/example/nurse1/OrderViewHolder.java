/*
 * Holds one row's views so they are not looked up again. The click listeners read the row index
 * from the tags of explainImage and payImage, so those tags have to hold Integer positions.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view cache for OrderListAdapter (item_yuesaosidan).
 */
class OrderViewHolder {
    final OrderListAdapter adapter;
    TextView phoneText;
    TextView contractText;
    TextView stateText;
    TextView timeText;
    ImageView agreeImage;
    ImageView refuseImage;
    ImageView explainImage;
    ImageView payImage;
    View confirmLayout;
    View explainLayout;
    View payLayout;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
