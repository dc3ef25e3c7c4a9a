package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.config.AppConfig;
import com.example.judgeversion.StringUtils;

class YinHangKaSaveListener implements View.OnClickListener {
    final YinHangKaBaoCun activity;

    YinHangKaSaveListener(YinHangKaBaoCun activity) {
        this.activity = activity;
    }

    /**
     * Only the card number is required; an empty bank name is still sent. The screen finishes and
     * shows success without waiting for the reply, which YinHangKaSaveCallback handles.
     */
    public void onClick(View view) {
        String cardNumber = this.activity.cardNumberEdit.getText().toString();
        if (!StringUtils.isEmpty(cardNumber)) {
            com.a.a.a.i params = new com.a.a.a.i();
            params.a("userid", this.activity.userId);
            params.a("phone", this.activity.phone);
            params.a("bank_type_cn", this.activity.bankNameEdit.getText().toString());
            params.a("bank_card_id", this.activity.cardNumberEdit.getText().toString());
            params.a("appkey", AppConfig.appKey);
            System.out.println(String.valueOf(this.activity.bankNameEdit.getText().toString()) + this.activity.cardNumberEdit.getText().toString());
            params.a("appkey", AppConfig.appKey);
            this.activity.bankCardClient.a(AppConfig.baseUrl + "bank_card_change", params, new YinHangKaSaveCallback(this));

            Intent resultIntent = new Intent();
            // Result code 20 matches YinHangKaEditListener's request code. setResult keeps this
            // Intent, so extras put on it before finish() are still returned.
            this.activity.setResult(20, resultIntent);
            this.activity.pendingBankType = this.activity.bankNameEdit.getText().toString();
            this.activity.pendingCardNumber = this.activity.cardNumberEdit.getText().toString();
            resultIntent.putExtra("value", this.activity.pendingBankType);
            resultIntent.putExtra("value1", this.activity.pendingCardNumber);
            this.activity.finish();
            Toast.makeText(this.activity.getApplication(), "信息保存成功", 0).show();
        } else {
            Toast.makeText(this.activity.getApplication(), "卡号不能为空！", 0).show();
        }

    }
}
