package com.example.nurse1;

import android.content.Intent;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On a saved card, returns the pending values to YinHangKa and finishes the edit screen; a refused
 * or failed save is said, and the screen stays open. Parse failures are only printed.
 */
class YinHangKaSaveCallback extends HeldResponseHandler {

    final YinHangKaSaveListener saveListener;

    YinHangKaSaveCallback(YinHangKaSaveListener saveListener) {
        super();
        this.saveListener = saveListener;
    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println(response);
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                YinHangKaBaoCun activity = this.saveListener.activity;
                if (jsonObject.getInt("type") == 1) {
                    Intent resultIntent = new Intent();
                    // Result code 20 matches YinHangKaEditListener's request code.
                    resultIntent.putExtra("value", activity.pendingBankType);
                    resultIntent.putExtra("value1", activity.pendingCardNumber);
                    activity.setResult(20, resultIntent);
                    activity.finish();
                    Toast.makeText(activity.getApplication(), "信息保存成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplication(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    public void onFailure(Throwable error) {
        super.onFailure(error);
        Toast.makeText(this.saveListener.activity.getApplication(), "保存失败", Toast.LENGTH_SHORT).show();
    }
}
