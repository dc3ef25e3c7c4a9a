/*
 * Starts voice input when the yuyin button is clicked: it configures the recognizer, attaches the
 * dialog listener, then shows the recognizer dialog and a start message.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

class VoiceButtonListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;
    int count;

    VoiceButtonListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
        count = 0;
    }

    @Override
    public void onClick(View v) {
        // Any other view id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.yuyin:
                Log.e(activity.logTag, "111111");
                activity.configureRecognizer();
                Log.e(activity.logTag, "22222");
                Log.e(activity.logTag, "111111");
                // The listener is set before show, so this session's results reach it.
                activity.recognizerDialog.setListener(activity.dialogListener);
                activity.recognizerDialog.show();
                activity.showMessage(activity.getString(R.string.text_begin));
                break;
            default:
                break;
        }
    }
}
