/*
 * Sends the edited bank card from YinHangKaBaoCun to the server. It checks the card number field,
 * then posts the user id, phone, bank name, card number and app key to the bank_card_change
 * endpoint through the activity's HTTP client. Afterwards it records the sent values in the
 * activity's pending fields. YinHangKaSaveCallback reads those fields only when the reply arrives,
 * which is why they can be set after the post call.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.config.AppConfig;
import com.example.judgeversion.StringUtils;
import com.loopj.android.http.RequestParams;

class YinHangKaSaveListener implements View.OnClickListener {
    final YinHangKaBaoCun activity;

    YinHangKaSaveListener(YinHangKaBaoCun activity) {
        this.activity = activity;
    }

    /**
     * Only the card number is required; an empty bank name is still sent. The values sent are kept
     * as pending; YinHangKaSaveCallback returns them and finishes the screen once the server has
     * saved them.
     */
    public void onClick(View view) {
        String cardNumber = this.activity.cardNumberEdit.getText().toString();
        if (!StringUtils.isEmpty(cardNumber)) {
            RequestParams params = new RequestParams();
            params.put("userid", this.activity.userId);
            params.put("phone", this.activity.phone);
            params.put("bank_type_cn", this.activity.bankNameEdit.getText().toString());
            params.put("bank_card_id", this.activity.cardNumberEdit.getText().toString());
            params.put("appkey", AppConfig.appKey);
            System.out.println(String.valueOf(this.activity.bankNameEdit.getText().toString()) + this.activity.cardNumberEdit.getText().toString());
            params.put("appkey", AppConfig.appKey);
            this.activity.bankCardClient.post(AppConfig.baseUrl + "bank_card_change", params, new YinHangKaSaveCallback(this));

            // These reread the edit fields, and they match the values sent because nothing else
            // runs on this thread between the post and here.
            this.activity.pendingBankType = this.activity.bankNameEdit.getText().toString();
            this.activity.pendingCardNumber = this.activity.cardNumberEdit.getText().toString();
        } else {
            Toast.makeText(this.activity.getApplication(), "卡号不能为空！", Toast.LENGTH_SHORT).show();
        }

    }
}
