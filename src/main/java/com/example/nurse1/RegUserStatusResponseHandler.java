/*
 * Handles the reply to the status update that RegLoginResponseHandler starts when codeType is 2.
 * onFinish closes the loading dialog. On type 1, onSuccess saves the returned zhuangtai in the
 * UserPrefs passed in, opens MainActivity and finishes the registration activity, which it reaches
 * through the outer handler.
 */
package com.example.nurse1;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.helper.UserPrefs;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * 更新用户状态的处理类
 *
 */
class RegUserStatusResponseHandler extends HeldResponseHandler {
    RegUserStatusResponseHandler(RegLoginResponseHandler outer, UserPrefs userInfo) {
        this.outer = outer;
        this.userInfo = userInfo;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        if (s != null && s.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // Any other type shows msg as a long toast and the user stays on the screen. A
                // body that is not JSON only prints the stack trace.
                if (jsonObject.getInt("type") == 1) {
                    userInfo.saveStatus(jsonObject.getString("zhuangtai"));
                    Intent intent = new Intent(outer.activity, MainActivity.class);
                    outer.activity.startActivity(intent);
                    outer.activity.finish();
                } else {
                    Toast.makeText(outer.activity, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private final UserPrefs userInfo;
    final RegLoginResponseHandler outer;
}
