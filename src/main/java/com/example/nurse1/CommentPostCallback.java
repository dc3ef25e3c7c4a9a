/*
 * onSuccess records in posted whether the server accepted the comment, and onFinish acts on that
 * flag. When it is true, onFinish hides the keyboard, clears and hides the input, and reloads the
 * comments through activity.onRefresh.
 */
package com.example.nurse1;

import android.view.View;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.view.LoadingDialog;

/**
 * "wz_pinglun"的回复：type为1时关闭输入框并从第一页重新装载评论，否则提示msg。
 */
class CommentPostCallback extends HeldResponseHandler {
    CommentPostCallback(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    /**
     * Stays false when parsing fails or onSuccess never runs, and onFinish then leaves the input
     * as it is.
     */
    private boolean posted;

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        try {
            JSONObject json = new JSONObject(s);
            posted = json.optInt("type") == 1;
            // The fallback text is used only when the reply has no msg.
            activity.showToast(json.optString("msg", posted ? "评论成功" : "评论失败"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
        if (posted) {
            activity.hideKeyboard();
            activity.contentEdit.setText("");
            activity.inputLayout.setVisibility(View.GONE);
            activity.onRefresh();
        }
    }

    final NewsPinglunActivity activity;
}
