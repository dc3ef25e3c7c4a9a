/*
 * Reuses the chat activity's single toast: replaces its text and shows it again, so no new toast
 * is created.
 */
package com.example.nurse1;

class ShowTextTask implements Runnable {
	private final String text;
	final LiaoTianJiLuAcitvity owner;
	ShowTextTask(LiaoTianJiLuAcitvity owner, final String text) {
		this.owner = owner;
		this.text = text;
	}
	@Override
	public void run() {
		owner.toast.setText(text);
		owner.toast.show();
	}
}
