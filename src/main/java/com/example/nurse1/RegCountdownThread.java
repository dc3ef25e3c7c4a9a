/*
 * Runs through RegActivity's handler once a second. Each run lowers sendCount; while it stays
 * above 0, the button shows the remaining seconds, stays disabled and the run reposts itself. At 0
 * the button is enabled again with its original text.
 */
package com.example.nurse1;

/**
 * 倒计时控制类
 *
 */
class RegCountdownThread extends Thread {
    RegCountdownThread(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sendCount--;
        if (activity.sendCount > 0) {
            activity.sendCodeButton.setText(activity.sendCount + "秒后重新发送");
            activity.sendCodeButton.setEnabled(false);
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setText("获取验证码");
        }
    }

    final RegActivity activity;
}
