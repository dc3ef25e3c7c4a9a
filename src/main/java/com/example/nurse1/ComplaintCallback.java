/*
 * Handles the server reply to a complaint sent from GeiGuZhuShaoJuHua: type 1 closes the activity,
 * any other type shows a short failure toast, and network failures are only logged.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ComplaintCallback extends HeldResponseHandler {
    final GeiGuZhuShaoJuHua activity;

    ComplaintCallback(GeiGuZhuShaoJuHua activity) {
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
        // An empty body does nothing: no toast, and the activity stays open.
        if (!StringUtils.isEmpty(arg0)) {
            try {
                JSONObject json = new JSONObject(arg0);
                int type = json.getInt("type");
                if (type == 1) {
                    Log.e(activity.logTag, "投诉发送成功");
                    activity.finish();
                    // The return keeps the failure log and toast from running after a success.
                    return;
                }
                Log.e(activity.logTag, "投诉发送失败");
                Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                // A malformed body or a missing type ends here and is only printed, with no
                // feedback to the user.
                e.printStackTrace();
            }
        }
    }
}
