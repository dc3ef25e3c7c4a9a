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
        // Moves the pager to the index advanced by AutoRefreshTask, then sets headerScroller's
        // duration to 300 ms.
        owner.headerPager.setCurrentItem(owner.bannerIndex);
        owner.headerScroller.setDuration(300);
    }
}
