/*
 * Handles the login reply for RegActivity. On type 3 it saves the user id, resume id, status,
 * phone and name through UserPrefs, and codeType then picks the next step. Codes 1, 3 and 4 open
 * MainActivity and close the screen. Code 2 posts the status to the ustatus endpoint and leaves
 * navigation to RegUserStatusResponseHandler. Any other value only closes the screen, and any
 * other reply type shows the server's message.
 */
package com.example.nurse1;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.example.config.AppConfig;
import com.example.helper.UserPrefs;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;
import com.loopj.android.http.RequestParams;

/**
 * 登录处理类
 *
 */
class RegLoginResponseHandler extends HeldResponseHandler {
    RegLoginResponseHandler(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        Log.e(activity.tag, "结束");
    }

    @Override
    public void onSuccess(String s) {
        super.onSuccess(s);
        LoadingDialog.dismiss();
        Log.e(activity.tag, s.toString());
        if (s != null && s.length() > 0) {
            try {
                final JSONObject jsonObject = new JSONObject(s);
                // Only type 3 counts as a successful login. userid, resumeid and zhuangtai must be
                // present, or getString throws and the JSONException is only printed.
                if (jsonObject.getInt("type") == 3) {
                    UserPrefs userPrefs = new UserPrefs(activity);
                    userPrefs.saveUserId(jsonObject.getString("userid"), jsonObject.getString("resumeid"));
                    userPrefs.saveStatus(jsonObject.getString("zhuangtai"));
                    Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                    // The phone number comes from the activity's field, not from the reply.
                    userPrefs.savePhoneNum(activity.phone);
                    userPrefs.saveName(jsonObject.optString("fullname"));
                    Log.e(activity.tag, "phone" + activity.phone + "数据库中读取的数据" + userPrefs.getPhoneNum());

                    switch (activity.codeType) {
                        case 1:
                            Intent intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        case 2:
                            // The dialog is opened again for the second request.
                            // RegUserStatusResponseHandler gets this handler and userPrefs, so it
                            // can update the stored status and reach the activity.
                            LoadingDialog.show(activity);
                            RequestParams params = new RequestParams();
                            params.put("appkey", AppConfig.appKey);
                            params.put("userid", jsonObject.getString("userid"));
                            params.put("resumeid", jsonObject.getString("resumeid"));
                            params.put("zhuangtai", jsonObject.getString("zhuangtai"));
                            activity.httpClient.post(AppConfig.baseUrl + "ustatus", params, new RegUserStatusResponseHandler(this, userPrefs));
                            break;
                        case 3:
                            intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        case 4:
                            intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        // Any other codeType closes the screen without opening MainActivity.
                        default:
                            activity.finish();
                            break;
                    }

                } else {
                    Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A failure only closes the dialog; no message is shown.
        super.onFailure(error);
        LoadingDialog.dismiss();
    }

    final RegActivity activity;
}
