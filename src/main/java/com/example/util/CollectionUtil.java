/*
 * Static checks: a generic emptiness test, a mobile number pattern and the installed version
 * label.
 */
package com.example.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;

import java.util.Collection;
import java.util.Map;

public class CollectionUtil {

	/**
	 * null、空字符串、空集合、空Map、空JSONArray和整数0都算空。
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj instanceof JSONArray) {
			return ((JSONArray) obj).length() == 0;
		}
		if (obj instanceof Integer) {
			return ((Integer) obj).intValue() == 0;
		}
		// Any other type counts as non-empty, including a Long 0 or a Double 0.0.
		return false;
	}

	/**
	 * 大陆手机号：11位，以13-19开头
	 */
	public static boolean isPhoneNumber(String phone) {
		// matches requires the whole string to fit, so "13800000000" passes, while "12800000000",
		// a +86 prefix or surrounding spaces fail.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/**
	 * 已安装的版本名和版本号，例如 "1.0(1)"
	 */
	public static String getVersionInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionName + "(" + info.versionCode + ")";
		} catch (PackageManager.NameNotFoundException e) {
			// A package the manager cannot find gives an empty string instead of an exception.
			return "";
		}
	}
}
