/*
 * Parses a bank card reply and stores its type label and card id in static Gengduo fields, which
 * every Gengduo instance shares; network failures go only to the base handler.
 */
package com.example.nurse1;

import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class BankCardCallback extends HeldResponseHandler {
    final Gengduo page;

    BankCardCallback(Gengduo page) {
        this.page = page;
    }

    @Override
    public void onFailure(Throwable arg0) {
        super.onFailure(arg0);
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        System.out.println(arg0);
        // An empty body is skipped, so the stored values stay as they were.
        if (!StringUtils.isEmpty(arg0)) {
            try {
                JSONObject json = new JSONObject(arg0);
                int type = json.getInt("type");
                // Only type 1 updates the fields; a missing type or data object throws
                // JSONException and also leaves them unchanged.
                if (type == 1) {
                    JSONObject json1 = json.getJSONObject("data");
                    String bank_type_cn = json1.optString("bank_type_cn");
                    String bank_card_id = json1.optString("bank_card_id");
                    // optString returns "" for a missing key, so a missing field sets the stored
                    // value to an empty string.
                    Gengduo.bankCardType = String.valueOf(bank_type_cn);
                    Gengduo.bankCardId = String.valueOf(bank_card_id);
                    System.out.println("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
