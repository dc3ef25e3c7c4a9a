/*
 * When run, dismisses the loading dialog it was given at construction and changes nothing else.
 */
package com.example.nurse1;

class DismissRunnable implements Runnable {
    final ZhengShu activity;
    private final LoadingDialog dialog;

    DismissRunnable(ZhengShu activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
