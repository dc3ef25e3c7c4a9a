package com.example.nurse1;

import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.example.util.CollectionUtil;

/**
 * Switches the article list between three filters, mapping each radio button to listType 7, 8 or 9
 * and to its own cached list.
 */
class PartakerRadioListener implements RadioGroup.OnCheckedChangeListener {
    PartakerRadioListener(PartakerActivity activity) {
        this.activity = activity;
    }

    // 根据选择的RadioButton显示不同的文章列表
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int rb = group.getCheckedRadioButtonId();

        switch (rb) {
            case R.id.partater_rb1:
                // Type 7 uses cache7 as its cache and canLoadMore7 as its saved load-more flag;
                // PartakerResponseHandler fills both.
                activity.listType = 7;
                // 设置是否能够加载更多
                activity.listView.setPullLoadEnable(activity.canLoadMore7);

                // 没有数据请求服务器  否则从缓存获取
                if (CollectionUtil.isEmpty(activity.cache7)) {
                    // An empty cache starts a request; the response appends into this same cache
                    // and repoints newsItems.
                    activity.requestData();
                } else {
                    // The adapter always shows newsItems, so pointing it at the cache and notifying
                    // swaps the list without a request.
                    activity.newsItems = activity.cache7;
                    activity.adapter.notifyDataSetChanged();

                    activity.nodataImage.setVisibility(View.GONE);
                }

                // 设置字体颜色  
                activity.filterRadio1.setTextColor(activity.getResources().getColor(
                        R.color.textblue));
                activity.filterRadio2.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));
                activity.filterRadio3.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));

                break;
            case R.id.partater_rb2:
                // Type 8 pairs with cache8 and the load-more flag canLoadMore8.
                activity.listType = 8;
                // 设置是否能够加载更多
                activity.listView.setPullLoadEnable(activity.canLoadMore8);
                Log.e("flag2", activity.isLoadingMore + "");
                // 没有数据请求服务器  否则从缓存获取
                if (CollectionUtil.isEmpty(activity.cache8)) {
                    activity.requestData();
                } else {
                    activity.newsItems = activity.cache8;
                    activity.adapter.notifyDataSetChanged();

                    activity.nodataImage.setVisibility(View.GONE);
                }

                // 设置字体颜色  
                activity.filterRadio1.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));
                activity.filterRadio2.setTextColor(activity.getResources().getColor(
                        R.color.textblue));
                activity.filterRadio3.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));

                break;
            case R.id.partater_rb3:
                // Type 9 pairs with cache9 and the load-more flag canLoadMore9.
                activity.listType = 9;
                // 设置是否能够加载更多
                activity.listView.setPullLoadEnable(activity.canLoadMore9);
                // 没有数据请求服务器  否则从缓存获取
                if (CollectionUtil.isEmpty(activity.cache9)) {
                    activity.requestData();
                } else {
                    activity.newsItems = activity.cache9;
                    activity.adapter.notifyDataSetChanged();

                    activity.nodataImage.setVisibility(View.GONE);
                }

                // 设置字体颜色  
                activity.filterRadio1.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));
                activity.filterRadio2.setTextColor(activity.getResources().getColor(
                        R.color.contentcolor));
                activity.filterRadio3.setTextColor(activity.getResources().getColor(
                        R.color.textblue));

                break;
        }
    }

    final PartakerActivity activity;
}
