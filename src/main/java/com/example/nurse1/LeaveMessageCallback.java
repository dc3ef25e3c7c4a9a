/*
 * Handles the server reply to a message sent from GeiGuZhuShaoJuHua. Type 1 shows a success toast
 * and closes the activity. Any other type shows a failure toast and keeps the activity open, so
 * the text can be sent again. Network failures are only logged.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LeaveMessageCallback extends HeldResponseHandler {
    final GeiGuZhuShaoJuHua activity;

    LeaveMessageCallback(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure(Throwable arg0) {
        super.onFailure(arg0);
        Log.e("Throwable", arg0 + "");
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        Log.e(activity.logTag, arg0);
        System.out.println(arg0);
        // An empty body gives no toast and keeps the activity open.
        if (!StringUtils.isEmpty(arg0)) {
            try {
                JSONObject json = new JSONObject(arg0);
                int type = json.getInt("type");
                if (type == 1) {
                    Log.e(activity.logTag, "推荐自己发送成功");
                    Toast.makeText(activity, "留言成功", Toast.LENGTH_SHORT).show();
                    // The toast is created before finish and still appears after the activity
                    // closes.
                    activity.finish();
                } else {
                    Log.e(activity.logTag, "推荐自己发送失败");
                    Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed body or a missing type is only printed, with no toast.
                e.printStackTrace();
            }
        }
    }
}
