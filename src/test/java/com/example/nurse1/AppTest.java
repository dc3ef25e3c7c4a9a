package com.example.nurse1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.helper.UserPrefs;
import com.example.judgeversion.StringUtils;
import com.example.judgeversion.VersionInfo;
import com.example.standin.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the stand-in server runs in this JVM with the shipped records, freshly
 * loaded for each test; replies are awaited by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startStandIn() throws Exception {
		if (StandInServer.address() == null) {
			StandInServer.start(0);
		}
		StandInServer.reset();
		// Each test is a fresh run of the app: no tap yet, and the update offer not yet made.
		Field lastTap = StringUtils.class.getDeclaredField("lastClickTime");
		lastTap.setAccessible(true);
		lastTap.setLong(null, -1);
		MainActivity.returnedHome = true;
		new VersionInfo().getInfo().clear();
		cn.jpush.android.api.JPushInterface.alias = null;
		cn.jpush.android.api.JPushInterface.initCount = 0;
	}

	/** Idles the main looper until the condition holds; fails after 30 s. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Does what the action asks while the server refuses every request (another appkey), until this toast shows. */
	protected static void whileTheServerRefuses(Runnable action, String toast) {
		System.setProperty("standin.appkey", "another");
		try {
			action.run();
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.clearProperty("standin.appkey");
		}
	}

	/** Lets pending replies arrive: idles the main looper for a short while. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Leaves the session a login by the stand-in's user with this id leaves (RegLoginResponseHandler). */
	protected static JSONObject loginAs(String userid) {
		JSONObject user = StandInServer.user(userid);
		UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
		prefs.saveUserId(userid, user.optString("resumeid"));
		prefs.saveStatus(user.optString("zhuangtai"));
		prefs.savePhoneNum(user.optString("phone"));
		prefs.saveName(user.optString("fullname"));
		return user;
	}

	/** Starts an activity (created, started, resumed and visible) as the system would for this intent. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
		}
		return open(expected, next);
	}

	/** The texts of the visible TextViews under a view, in layout order. */
	protected static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
