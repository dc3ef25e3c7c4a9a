/*
 * bannerIndex is only incremented here and never wrapped. Message 0 asks activity.handler to show
 * that page.
 */
package com.example.nurse1;

/**
 * 轮播定时任务（定时器线程）：翻到下一页，交给BannerHandler在主线程执行。
 */
class AutoRefreshTask implements Runnable {
    AutoRefreshTask(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerIndex++;
        activity.handler.sendEmptyMessage(0);
    }

    final NewsActivity activity;
}
