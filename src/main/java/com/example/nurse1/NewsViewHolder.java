/*
 * Holds the six child views of one news_item row, so NewsListAdapter.getView finds them once per
 * inflated row and reuses them through the view tag.
 */
package com.example.nurse1;

import android.widget.ImageView;
import android.widget.TextView;

// 缓存机制(避免重复的的findViewById())  
public class NewsViewHolder {
    public NewsViewHolder(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView title;      // 标题
    TextView content;    // 简介
    TextView pinglunCount;
    ImageView thumbnail; // 缩略图
    ImageView pinglunIcon;
    TextView readers;    // 阅读数

    final NewsListAdapter adapter;

}
