/*
 * Opens YinHangKaBaoCun to edit the card, prefilled with the holder name and the bank and card
 * number last loaded into YinHangKa, and waits on request code 20.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;

class YinHangKaEditListener implements View.OnClickListener {
    private final YinHangKa activity;

    YinHangKaEditListener(YinHangKa activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, YinHangKaBaoCun.class);
        intent.putExtra("fullname", this.activity.fullName);
        intent.putExtra("bank_type", this.activity.savedBankName);
        intent.putExtra("bank_card_id", this.activity.savedCardNumber);
        this.activity.startActivityForResult(intent, 20);
    }
}
