package com.example.nurse1;

import java.util.Timer;
import java.util.TimerTask;

class HideNoticeTask extends TimerTask {
	final MainHandler owner;
	final Timer timer;
	HideNoticeTask(MainHandler owner, Timer timer) {
		this.owner = owner;
		this.timer = timer;
	}
	@Override
	public void run() {
		// Runs on the Timer thread, so it posts message 2 instead of hiding views directly.
		owner.owner.uiHandler.sendEmptyMessage(2);
		// This was the timer's only task, so its thread is let go.
		timer.cancel();
	}

}
