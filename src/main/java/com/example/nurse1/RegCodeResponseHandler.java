/*
 * Handles the reply to a verification-code request from RegActivity. Type 6 starts a 60-second
 * countdown on the send button. Any other type, or a failure, shows the reason where one is given
 * and resets the button text; both paths close the loading dialog.
 */
package com.example.nurse1;

import android.widget.Toast;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.view.LoadingDialog;

/**
 * 获取验证码处理类
 *
 */
class RegCodeResponseHandler extends HeldResponseHandler {
    RegCodeResponseHandler(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        LoadingDialog.dismiss();
        if (s != null && s.length() > 0) {
            try {
                final JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getInt("type") == 6) {
                    Toast.makeText(activity, "验证码已经发送,请稍后!", Toast.LENGTH_SHORT).show();
                    // The count starts at 60 and the first tick comes one second later. Each run
                    // of RegCountdownThread lowers it by one, so the first label shows 59秒后重新发送.
                    activity.sendCount = 60;
                    activity.handler.postDelayed(activity.countdownThread, 1000);
                } else {
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    activity.sendCodeButton.setText("获取验证码");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        LoadingDialog.dismiss();
        activity.sendCodeButton.setText("获取验证码");
    }

    final RegActivity activity;
}
