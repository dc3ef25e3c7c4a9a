/*
 * Opens the article detail screen for the tapped row and passes its link, id, comment count, click
 * count and title as extras.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.entity.NewsEntity;

/**
 * 资讯列表item点击：打开NewsInfoActivity（与PartakerItemClickListener相同的extras）。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header (position 0) has no entity.
        if (!(parent.getItemAtPosition(position) instanceof NewsEntity)) {
            return;
        }
        NewsEntity entity = (NewsEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, NewsInfoActivity.class);
        intent.putExtra("url", entity.getLink());
        intent.putExtra("id", entity.getId());
        intent.putExtra("pinglun_num", entity.getPinglun());
        intent.putExtra("readers", entity.getClick());
        intent.putExtra("title", entity.getTitle());
        activity.startActivity(intent);
    }

    final NewsActivity activity;
}
