/*
 * Reads the activity's comments list directly on each call and keeps no copy, so the count and the
 * rows follow whatever that list holds when the ListView asks.
 */
package com.example.nurse1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.PinglunEntity;

/**
 * 评论列表适配器：显示NewsPinglunActivity.comments，每行为昵称、时间和内容。
 */
class CommentAdapter extends BaseAdapter {
    CommentAdapter(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, because every field is rewritten below. A new row
        // uses the platform two-line layout: text1 shows the nickname and time, and text2 shows
        // the content.
        View view = convertView != null ? convertView
                : View.inflate(activity, android.R.layout.simple_list_item_2, null);
        // Each element of comments must be a PinglunEntity, or the cast throws ClassCastException.
        PinglunEntity item = (PinglunEntity) activity.comments.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getNickName() + "  " + item.getAddtime());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getContent());
        return view;
    }

    final NewsPinglunActivity activity;
}
