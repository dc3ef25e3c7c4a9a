/*
 * Opens NewsInfoActivity for the tapped article and passes the entity's link, id, comment count,
 * click count and title as extras.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.entity.NewsEntity;

/**
 * 文章列表item点击
 */
class PartakerItemClickListener implements AdapterView.OnItemClickListener {
    PartakerItemClickListener(PartakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent, so the adapter the list actually holds maps the
        // tapped position to its entry.
        NewsEntity entity = (NewsEntity) parent.getItemAtPosition(position);

        Intent intent = new Intent(activity, NewsInfoActivity.class);
        // The opened screen must read these exact extra keys: url, id, pinglun_num, readers and
        // title.
        intent.putExtra("url", entity.getLink());
        intent.putExtra("id", entity.getId());
        intent.putExtra("pinglun_num", entity.getPinglun());
        intent.putExtra("readers", entity.getClick());
        intent.putExtra("title", entity.getTitle());
        activity.startActivity(intent);
    }

    final PartakerActivity activity;
}
