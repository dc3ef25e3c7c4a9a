package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ComplaintCallback extends com.a.a.a.f {
    final GeiGuZhuShaoJuHua activity;

    ComplaintCallback(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(Throwable arg0) {
        super.a(arg0);
        Log.e("Throwable", arg0 + "");
    }

    /**
     * Parses arg0 as JSON: type 1 leaves the screen without a toast, any other type shows a
     * failure toast.
     */
    @Override
    public void a(String arg0) {
        super.a(arg0);
        // An empty response is ignored.
        if (!StringUtils.isEmpty(arg0)) {
            try {
                JSONObject json = new JSONObject(arg0);
                int type = json.getInt("type");
                if (type == 1) {
                    Log.e(activity.logTag, "投诉发送成功");
                    activity.finish();
                    return;
                }
                Log.e(activity.logTag, "投诉发送失败");
                // Duration 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(activity, "发送失败", 0).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
