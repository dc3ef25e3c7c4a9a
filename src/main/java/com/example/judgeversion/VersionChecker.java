/*
 * startCheck sets running and check clears it right after posting message 0, so the flag is true
 * only between those two calls. NetStateHandler reads this flag.
 */
package com.example.judgeversion;

import com.example.nurse1.MainActivity;

/**
 * 首页的版本检查：让MainActivity重新请求首页数据，更新提示随首页数据一起返回。
 */
public class VersionChecker {
	public boolean running;
	private final MainActivity owner;

	public VersionChecker(MainActivity owner) {
		this.owner = owner;
	}

	public void startCheck() {
		running = true;
	}

	public void check() {
		// 消息0让MainActivity请求首页数据
		owner.uiHandler.sendEmptyMessage(0);
		running = false;
	}
}
