/*
 * Static network and version checks. checkUpdate reads the newest version from MainActivity's
 * update info and compares it with the installed versionName, one dotted segment at a time.
 */
package com.example.judgeversion;

import android.content.Context;
import android.content.pm.PackageManager;
import com.example.nurse1.MainActivity;
import com.example.util.NetworkUtil;

/**
 * 网络状态与版本更新检查
 */
public class UpdateChecker {

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtil.isNetworkAvailable(context);
	}

	public static boolean checkNetwork(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * 服务器给出的最新版本号比已安装的版本名新时返回true。
	 */
	public static boolean checkUpdate(MainActivity owner) {
		String newest = owner.getUpdateInfo().getNewestVercode();
		// A blank version from the server counts as no update.
		if (newest == null || newest.trim().length() == 0) {
			return false;
		}
		String installed;
		try {
			installed = owner.getPackageManager().getPackageInfo(
					owner.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		// A null installed name compares as an empty string, which parses as a single 0 segment,
		// so a newest value of "1.0" counts as newer.
		return compareVersions(newest, installed == null ? "" : installed) > 0;
	}

	// 按点分隔的各段数字逐段比较，例如 "2.10" 比 "2.9" 新
	private static int compareVersions(String a, String b) {
		String[] partsA = a.trim().split("\\.");
		String[] partsB = b.trim().split("\\.");
		// A missing segment counts as 0, so "1.0" equals "1". A non-numeric segment also becomes 0
		// through toNumber, so "2.1a" compares as "2.0".
		for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
			int x = i < partsA.length ? toNumber(partsA[i]) : 0;
			int y = i < partsB.length ? toNumber(partsB[i]) : 0;
			if (x != y) {
				return x > y ? 1 : -1;
			}
		}
		return 0;
	}

	private static int toNumber(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
