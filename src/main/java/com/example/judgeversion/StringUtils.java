/*
 * Static helpers for null-or-empty checks and click debouncing. The debounce state is one static
 * field, lastClickTime, so every caller in the process shares it.
 */
package com.example.judgeversion;

import android.os.SystemClock;

import java.util.Collection;

/**
 * 字符串与列表判空，以及防止快速重复点击。
 */
public class StringUtils {
	// 两次点击间隔小于这个毫秒数时视为快速点击
	private static final long FAST_CLICK_INTERVAL = 500;
	// 上一次点击的时间，-1表示还没有点击过
	private static long lastClickTime = -1;

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isFastClick() {
		return isFastDoubleClick();
	}

	/**
	 * 距离上一次点击不到500毫秒时返回true，调用方据此丢弃这次点击。
	 */
	public static boolean isFastDoubleClick() {
		// uptimeMillis ignores changes to the wall clock. The time is stored even when a click is
		// rejected, so taps every 400 ms keep returning true after the first one.
		long time = SystemClock.uptimeMillis();
		long interval = time - lastClickTime;
		boolean first = lastClickTime < 0;
		lastClickTime = time;
		return !first && interval < FAST_CLICK_INTERVAL;
	}
}
