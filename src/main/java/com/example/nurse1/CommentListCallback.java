/*
 * Parses one page of comments and appends it to the activity's list. Nothing here clears the list
 * before appending. onFinish dismisses the loading dialog, redraws the list and ends the pull
 * state whatever onSuccess did.
 */
package com.example.nurse1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.PinglunEntity;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * "pinglunlist"的回复：{"type":1,"msg":..,"data":[{nickname,content,article_id,addtime,pid}]}，
 * 追加到评论列表；满10条才能加载更多。
 */
class CommentListCallback extends HeldResponseHandler {
    CommentListCallback(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
        activity.commentAdapter.notifyDataSetChanged();
        activity.finishRefresh();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            JSONObject json = new JSONObject(s);
            JSONArray data = json.optJSONArray("data");
            // A type other than 1, a missing data array and an empty array each turn load-more off
            // and show msg, which is an empty string when the reply has none.
            if (json.optInt("type") != 1 || data == null || data.length() == 0) {
                activity.listView.setPullLoadEnable(false);
                activity.showToast(json.optString("msg"));
                return;
            }
            // Any field missing from a row becomes an empty string through optString. If an
            // element is not an object, getJSONObject throws, the loop stops, and the rows added
            // before it stay in the list.
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                PinglunEntity entity = new PinglunEntity();
                entity.setNickName(object.optString("nickname"));
                entity.setContent(object.optString("content"));
                entity.setArticleId(object.optString("article_id"));
                entity.setAddtime(object.optString("addtime"));
                entity.setPid(object.optString("pid"));
                activity.comments.add(entity);
            }
            // A page with 10 or more rows keeps load-more on, and a page with 9 rows turns it off.
            activity.listView.setPullLoadEnable(data.length() >= 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final NewsPinglunActivity activity;
}
