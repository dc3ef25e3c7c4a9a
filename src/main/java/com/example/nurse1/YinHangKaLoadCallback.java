/*
 * Fills YinHangKa's bank card display from the server reply. When type is 1, it stores the bank
 * name and card number in the activity's saved fields, which YinHangKaEditListener later forwards,
 * and shows them. Any other type, an empty reply or a parse error leaves the screen unchanged. The
 * loading dialog is closed in onFinish rather than in onSuccess.
 */
package com.example.nurse1;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class YinHangKaLoadCallback extends HeldResponseHandler {
    final YinHangKa activity;

    YinHangKaLoadCallback(YinHangKa activity) {
        this.activity = activity;

    }

    public void onSuccess(String response) {
        super.onSuccess(response);
        System.out.println(response);
        if (!StringUtils.isEmpty(response)) {
            try {
                JSONObject jsonObject=new JSONObject(response);
               android.util.Log.e("yihangka",jsonObject.toString());
                // getInt and getJSONObject throw when their key is missing, and the catch below
                // only prints the error.
                if(jsonObject.getInt("type")==1)
                {
                    JSONObject jsonObject1=jsonObject.getJSONObject("data");
                    // optString does not throw for a missing key, so an absent field still updates
                    // the display instead of jumping to the catch.
                    this.activity.savedBankName=jsonObject1.optString("bank_type_cn");
                    this.activity.savedCardNumber=jsonObject1.optString("bank_card_id");
                    this.activity.cardNumberView.setText(String.valueOf(this.activity.savedCardNumber));
                    this.activity.bankNameView.setText(String.valueOf(this.activity.savedBankName));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

    public void onFinish() {
        super.onFinish();
        LoadingDialog.dismiss();
    }
}
