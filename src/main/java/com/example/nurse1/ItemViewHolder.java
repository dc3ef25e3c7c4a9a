package com.example.nurse1;

import android.widget.ImageView;
import android.widget.TextView;

// 缓存优化
class ItemViewHolder {
    /**
     * Row view cache for ItemListAdapter; the adapter reference is only stored.
     */
    ItemViewHolder(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    final ItemListAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView contentView;
    ImageView pinglunIcon;
}
