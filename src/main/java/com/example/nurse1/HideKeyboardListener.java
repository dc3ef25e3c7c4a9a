/*
 * Hides the soft keyboard when the attached view is clicked, using that view's window token.
 */
package com.example.nurse1;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    HideKeyboardListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 places no restriction, so the keyboard is hidden however it was opened.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
