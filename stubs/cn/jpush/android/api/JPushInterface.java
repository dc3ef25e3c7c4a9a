// Plain stand-in for the push service's Android client (cn.jpush.android.api.JPushInterface),
// which is not served by any public repository. Nothing is pushed: the calls the app makes
// (init, debug mode, alias) are recorded in static fields and logged.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	private static final String TAG = "JPush(stand-in)";

	/** How many times init was called. */
	public static int initCount;
	/** The last debug mode set. */
	public static boolean debugMode;
	/** The last alias bound (null until one is set). */
	public static String alias;

	public static void init(Context context) {
		initCount++;
		Log.d(TAG, "init #" + initCount);
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> tags) {
		alias = newAlias;
		Log.d(TAG, "alias " + newAlias + ", tags " + tags);
	}
}
