/*
 * Opens NewsInfoActivity for the headline stored on MainActivity, passing url, id, pinglun_num,
 * readers and title as extras. The MainActivity is reached through the HomeDataCallback that
 * created this listener.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

/**
 * 头条监听
 */
class NewsClickListener implements View.OnClickListener{
    final HomeDataCallback owner;
    NewsClickListener(HomeDataCallback owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The fields are read at click time, so the most recent HomeDataCallback load wins.
        Intent intent = new Intent(owner.owner, NewsInfoActivity.class);
        intent.putExtra("url", owner.owner.newsUrl);
        intent.putExtra("id", owner.owner.newsId);
        intent.putExtra("pinglun_num", owner.owner.newsCommentCount);
        intent.putExtra("readers", owner.owner.newsReadCount);
        intent.putExtra("title", owner.owner.newsTitle);
        owner.owner.startActivity(intent);
    }
}
