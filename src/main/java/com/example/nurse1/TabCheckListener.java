/*
 * Switches NewsActivity between its four news types when a tab is checked. It recolours the tabs,
 * stores the chosen index in newsType, and applies that type's load-more flag and cached list to
 * the list view. It then fetches from the server when the cache is empty, or hides the empty view
 * otherwise. Every step reads activity fields, so the tabs, list view, adapter and caches must
 * exist before the first change.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.util.CollectionUtil;

/**
 * 资讯类型切换：news_rb1..4对应newsType 0..3，各自的缓存为cache0..3，
 * 是否能加载更多的标记为canLoadMore0..3（由NewsListCallback记录）。
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    TabCheckListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The array index is the news type, so this order must match cacheOf and the canLoadMore
        // flags; for example, checking tabRadio3 gives newsType 2.
        RadioButton[] tabs = { activity.tabRadio1, activity.tabRadio2, activity.tabRadio3, activity.tabRadio4 };
        for (int type = 0; type < tabs.length; type++) {
            boolean checked = tabs[type].getId() == checkedId;
            tabs[type].setTextColor(activity.getResources().getColor(
                    checked ? R.color.textblue : R.color.contentcolor));
            // If no tab id matches checkedId, newsType keeps its previous value and that type is
            // reloaded.
            if (checked) {
                activity.newsType = type;
            }
        }
        boolean[] canLoadMore = { activity.canLoadMore0, activity.canLoadMore1, activity.canLoadMore2, activity.canLoadMore3 };
        activity.listView.setPullLoadEnable(canLoadMore[activity.newsType]);
        // 没有数据请求服务器  否则从缓存获取
        activity.newsItems = activity.cacheOf(activity.newsType);
        activity.newsAdapter.notifyDataSetChanged();
        if (CollectionUtil.isEmpty(activity.newsItems)) {
            activity.loadNewsList();
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
    }

    final NewsActivity activity;
}
