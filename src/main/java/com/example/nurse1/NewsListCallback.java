/*
 * Appends one page of articles to the cache for the current type and records, per type, whether
 * more can be loaded. The body is then parsed again for the message and for the first set of
 * banner entries. onFinish redraws the list, ends the refresh and shows the no-data view when
 * newsItems is empty.
 */
package com.example.nurse1;

import android.view.View;

import org.json.JSONObject;

import com.example.adapter.NewsBannerAdapter;
import com.example.entity.NewsEntity;
import com.example.parser.NewsJsonParser;
import com.example.util.CollectionUtil;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import java.util.List;

/**
 * "article"的回复：列表追加到当前类型的缓存，轮播图(lunbotu)保存并交给头部的ViewPager。
 */
class NewsListCallback extends HeldResponseHandler {
    NewsListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
        activity.newsAdapter.notifyDataSetChanged();
        activity.finishRefresh();
        activity.noDataView.setVisibility(CollectionUtil.isEmpty(activity.newsItems) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        // An empty body returns early, so newsItems and the load-more flags keep their old values.
        if (CollectionUtil.isEmpty(s)) {
            return;
        }
        List<NewsEntity> tempItems = NewsJsonParser.parseNewsList(s, activity);
        // newsItems is pointed at the cache for newsType before appending, so the rows go into
        // that type's list even if another list was on screen.
        activity.newsItems = activity.cacheOf(activity.newsType);
        activity.newsItems.addAll(tempItems);
        // 满10条才能加载更多，按类型记录
        boolean more = tempItems.size() >= 10;
        activity.listView.setPullLoadEnable(more);
        // A newsType outside 0 to 3 updates no flag, but the list's load-more state is still set
        // above.
        switch (activity.newsType) {
            case 0:
                activity.canLoadMore0 = more;
                break;
            case 1:
                activity.canLoadMore1 = more;
                break;
            case 2:
                activity.canLoadMore2 = more;
                break;
            case 3:
                activity.canLoadMore3 = more;
                break;
        }
        JSONObject json = null;
        try {
            // If this second parse fails, json stays null and both the toast step and the banner
            // step are skipped.
            json = new JSONObject(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server's msg is shown only when the page came back empty with type 1.
        if (tempItems.isEmpty() && json != null && json.optInt("type") == 1 && json.optString("msg").length() > 0) {
            activity.showToast(json.optString("msg"));
        }
        // 轮播图只在第一次收到时装上
        if (json != null && json.has("lunbotu") && activity.bannerAdapter == null) {
            List<NewsEntity> banner = NewsJsonParser.parseBannerList(s, activity);
            // An empty banner list leaves bannerAdapter null, so a later reply that has lunbotu
            // will try again.
            if (!banner.isEmpty()) {
                activity.helper.saveBannerList(banner);
                activity.bannerItems = banner;
                activity.bannerAdapter = new NewsBannerAdapter(activity, banner);
                activity.headerPager.setAdapter(activity.bannerAdapter);
                activity.headerTitle.setText(banner.get(0).getTitle());
            }
        }
    }

    final NewsActivity activity;
}
