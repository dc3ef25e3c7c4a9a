package com.example.nurse1;

import android.os.Handler;
import android.os.Message;

/**
 * banner轮播消息处理器
 */
class BannerHandler extends Handler {
    final NewsActivity owner;

    BannerHandler(NewsActivity owner){
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        // Moves the pager to the index last stored by BannerPageListener, then starts
        // headerScroller with 300.
        owner.headerPager.setCurrentItem(owner.loadCount);
        owner.headerScroller.start(300);
    }
}
