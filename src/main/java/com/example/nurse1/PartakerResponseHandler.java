/*
 * Handles the article-list reply for PartakerActivity. onSuccess parses the body into NewsEntity
 * items, appends them to the cache of the current listType (7, 8 or 9), points newsItems at that
 * cache and records whether more pages exist. onFinish closes the loading dialog, redraws the list
 * and ends the refresh; when offline it also turns load-more off and shows the no-data image if
 * the current list is empty. listType is read when the reply arrives, so the items go to whichever
 * list is selected at that moment.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.NewsEntity;
import com.example.parser.NewsJsonParser;
import com.example.util.CollectionUtil;
import com.example.util.HeldResponseHandler;
import com.example.util.NetworkUtil;
import com.example.view.LoadingDialog;

class PartakerResponseHandler extends HeldResponseHandler {
    PartakerResponseHandler(PartakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
        // 更新数据
        activity.adapter.notifyDataSetChanged();

        // 刷新处理
        activity.finishRefresh();
        //判断网络状态
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            // Offline, pulling for more is switched off, whatever the saved flag for this type
            // says.
            activity.listView.setPullLoadEnable(false);
            Toast.makeText(activity, "当前无网络连接", Toast.LENGTH_SHORT).show();

            // Offline, newsItems falls back to the selected type's cache. A listType other than 7, 8
            // or 9 leaves newsItems unchanged.
            switch (activity.listType) {
                case 7:
                    activity.newsItems = activity.cache7;
                    break;
                case 8:
                    activity.newsItems = activity.cache8;
                    break;
                case 9:
                    activity.newsItems = activity.cache9;
                    break;
            }
            // For example, listType 8 with cache8 empty shows the no-data image.
            if (CollectionUtil.isEmpty(activity.newsItems)) {
                activity.nodataImage.setVisibility(View.VISIBLE);

            } else {
                activity.nodataImage.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        JSONObject jsonObject = null;
        // An empty body skips the whole update and leaves the caches and flags unchanged.
        if (!CollectionUtil.isEmpty((Object) s)) {
            Log.e("数据", s);
            try {
                // If parsing fails, jsonObject stays null, and the msg toast further down is then
                // not shown.
                jsonObject = new JSONObject(s);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<NewsEntity> tempItems = NewsJsonParser.parseNewsList(s, activity);

            // 数据处理 向每个ViewItem中添加数据
            switch (activity.listType) {
                // Items are appended, so each page extends the cache; a listType outside 7–9
                // stores nothing and leaves newsItems unchanged.
                case 7:
                    activity.cache7.addAll(tempItems);
                    activity.newsItems = activity.cache7;
                    break;
                case 8:
                    activity.cache8.addAll(tempItems);
                    activity.newsItems = activity.cache8;
                    break;
                case 9:
                    activity.cache9.addAll(tempItems);
                    activity.newsItems = activity.cache9;
                    break;
            }
            //如果请求回来的列表为空则不再请求
            if (tempItems.size() == 0) {
                activity.isLoadingMore = false;
                activity.listView.setPullLoadEnable(false);
            } else if (tempItems.size() < 10) {
                activity.isLoadingMore = false;
                activity.listView.setPullLoadEnable(false);
            } else {
                activity.isLoadingMore = true;
                activity.listView.setPullLoadEnable(true);
            }
            // 记录当前列表是否可以加载更多
            Log.e("flag", activity.isLoadingMore + "---" + activity.listType);
            // The flag is saved per type, so PartakerRadioListener can restore it when that list
            // is selected again.
            switch (activity.listType) {
                case 7:
                    activity.canLoadMore7 = activity.isLoadingMore;
                    break;
                case 8:
                    activity.canLoadMore8 = activity.isLoadingMore;
                    break;
                case 9:
                    activity.canLoadMore9 = activity.isLoadingMore;
                    break;
            }
            Log.e("flag222", activity.canLoadMore8 + "");
            // The server's msg is shown only when the page came back empty.
            if (CollectionUtil.isEmpty(tempItems)) {
                if (jsonObject != null && !CollectionUtil.isEmpty(jsonObject.optString("msg"))) {
                    activity.showToast(jsonObject.optString("msg"));
                }
            }

        }
    }

    final PartakerActivity activity;
}
