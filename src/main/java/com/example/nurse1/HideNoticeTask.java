package com.example.nurse1;

import java.util.TimerTask;

class HideNoticeTask extends TimerTask {
	final MainHandler owner;
	HideNoticeTask(MainHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Runs on the Timer thread, so it posts message 2 instead of hiding views directly.
		owner.owner.uiHandler.sendEmptyMessage(2);
	}

}
