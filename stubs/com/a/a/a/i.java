// Stand-in name: the app's obfuscated name for loopj android-async-http 1.4.4's RequestParams.
// A thin subclass that hands each obfuscated member on to the real loopj member.
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class i extends RequestParams {

	/** put(key, value) */
	public void a(String key, String value) {
		put(key, value);
	}
}
