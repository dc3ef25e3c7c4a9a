package com.example.nurse1;

import android.widget.ImageView;
import android.widget.TextView;

// 缓存优化
class ItemViewHolder {
    /**
     * Row view cache for NewsListAdapter; the adapter reference is only stored.
     */
    ItemViewHolder(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    final NewsListAdapter adapter;
    ImageView imageView;
    TextView titleView;
    TextView contentView;
    ImageView pinglunIcon;
}
