// Plain stand-in: the app's obfuscated name for the push client's JPushInterface (see
// JPushInterface.java here); each call is handed on to it.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;

public class d extends JPushInterface {

	/** init(Context) */
	public static void a(Context context) {
		init(context);
	}

	/** setDebugMode(boolean) */
	public static void a(boolean debug) {
		setDebugMode(debug);
	}

	/** setAliasAndTags(Context, alias, tags) */
	public static void a(Context context, String alias, Set<String> tags) {
		setAliasAndTags(context, alias, tags);
	}
}
