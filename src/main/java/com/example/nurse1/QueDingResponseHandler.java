package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

class QueDingResponseHandler extends HeldResponseHandler {
    QueDingResponseHandler(QueDingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (!StringUtils.isEmpty(s)) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // type 1 means success: the result carries ok, the job id, and pageIndex under
                // the key item, then the screen closes with RESULT_OK. Any other type shows msg
                // and the screen stays open.
                if (jsonObject.getInt("type") == 1) {
                    Intent retIntent = new Intent();
                    retIntent.putExtra("ok", "成功");
                    retIntent.putExtra("id", activity.jobId);
                    retIntent.putExtra("item", activity.pageIndex);
                    activity.setResult(Activity.RESULT_OK, retIntent);
                    activity.finish();

                } else {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                // A body that is not JSON, or lacks type or msg, is only logged.
                e.printStackTrace();
            }
        }

    }

    final QueDingActivity activity;
}
