/*
 * Handles a back click on GeiGuZhuShaoJuHua: if the input text holds anything, it asks for exit
 * confirmation; otherwise it finishes at once.
 */
package com.example.nurse1;

import android.view.View;

import com.example.judgeversion.StringUtils;

class BackClickListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    BackClickListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(activity.inputText.getText().toString())) {
            activity.showExitConfirm();
            // Returning here keeps typed text from being dropped by an immediate finish.
            return;
        }
        activity.finish();
    }
}
