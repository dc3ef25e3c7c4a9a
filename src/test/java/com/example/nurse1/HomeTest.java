/*
 * Robolectric tests that drive the home screen against the records StandInServer holds. They cover
 * the headline, the notice strip, the login greeting and push alias, tile navigation, the update
 * offer, location reporting across the lifecycle, notice reloads on connectivity broadcasts,
 * pushed messages and the back key. Most tests build the screen through home(), which returns only
 * once the headline is filled in, and click through tap(), which moves the shadow clock a second
 * ahead first. Expected values are read back from the same records, and edits to those records
 * show only on the screen's next load or broadcast.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.judgeversion.VersionInfo;
import com.example.standin.StandInServer;

import cn.jpush.android.api.JPushInterface;
import dialog.UpdateDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {

	/** A user's tap, a second after the last one. */
	private static void tap(View view) {
		// Moving the clock a second ahead puts each tap outside the 500 ms window in which
		// repeated taps are dropped, so back-to-back tap() calls all register.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		view.performClick();
	}

	private static MainActivity home() {
		MainActivity home = open(MainActivity.class, null);
		// A filled headline is the sign that the first load has landed, so callers can assert on
		// other views without racing it.
		waitFor(() -> home.newsText.getText().length() > 0);
		return home;
	}

	/** The newest article of the records: the home headline. */
	private static JSONObject newest() {
		JSONObject newest = null;
		for (int i = 0; i < StandInServer.section("articles").length(); i++) {
			JSONObject a = StandInServer.section("articles").optJSONObject(i);
			// The string comparison picks the latest addtime only while every record uses the same
			// fixed-width time format. The strict > keeps the earlier of two equal times, and an
			// empty section makes this return null.
			if (newest == null || a.optString("addtime").compareTo(newest.optString("addtime")) > 0) {
				newest = a;
			}
		}
		return newest;
	}

	@Test
	public void homeShowsNoticesHeadlineAndLoginState() {
		MainActivity home = home();
		assertEquals(newest().optString("title"), home.newsText.getText().toString());
		assertEquals(View.VISIBLE, home.noticeLayout.getVisibility());
		assertTrue(texts(home.noticeLayout).contains("护理技能培训下周六开课，欢迎报名参加"));
		assertEquals("立即登入", home.loginText.getText().toString());
		// The strip hides itself again after 5 s, and the timer that hid it is let go.
		waitFor(() -> home.noticeLayout.getVisibility() == View.GONE);
		// java.util.Timer names its threads "Timer-" plus a number by default, so none left alive
		// means the timer that hid the strip was cancelled and not just left idle.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));

		// A fresh screen is needed after logging in because the greeting and the push alias are
		// set while the screen loads.
		loginAs("1");
		MainActivity greeted = home();
		waitFor(() -> greeted.loginText.getText().toString().equals("李秀英,欢迎您！"));
		// The push alias is the logged-in user's id.
		assertEquals("1", JPushInterface.alias);
	}

	@Test
	public void tilesOpenTheirScreensOrLogin() {
		MainActivity home = home();
		tap(home.findViewById(R.id.main_findwork));
		// getNextStartedActivity removes the intent it returns, so each assertion sees only the
		// screen opened by the tap just before it; logged out, the find-work tile goes to
		// registration.
		assertEquals(RegActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		tap(home.findViewById(R.id.main_zixun));
		assertEquals(NewsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		tap(home.findViewById(R.id.notice1));
		assertEquals(TongZhiChaKan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		tap(home.newsText);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), article.getComponent().getClassName());
		// Only the end of the url is checked because the screen puts its own prefix before the
		// record's link.
		assertTrue(article.getStringExtra("url").endsWith(newest().optString("link")));
		assertEquals(newest().optString("id"), article.getStringExtra("id"));
		assertEquals(newest().optString("click"), article.getStringExtra("readers"));

		loginAs("1");
		MainActivity in = home();
		// Tiles and screens are parallel arrays, so entry i of one is expected to open entry i of
		// the other; once logged in, the find-work tile opens InfoActivity instead of RegActivity.
		int[] tiles = { R.id.main_sidan, R.id.main_hetong, R.id.main_myinfo, R.id.main_findwork, R.id.main_lookhistory };
		Class<?>[] screens = { XiaoShiGongActivity.class, HeTongChaKan.class, Gengduo.class, InfoActivity.class, ChaKanJiLu.class };
		for (int i = 0; i < tiles.length; i++) {
			tap(in.findViewById(tiles[i]));
			assertEquals(screens[i].getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
		}
		// A second tap within 500 ms is dropped.
		in.findViewById(R.id.main_lookhistory).performClick();
		assertNull(shadowOf(in).getNextStartedActivity());
	}

	@Test
	public void updateOfferIsMadeOncePerRun() {
		MainActivity home = home();
		// The first load of the run offers the update, because the records' newest version is
		// above the installed one.
		UpdateDialog offer = (UpdateDialog) ShadowDialog.getLatestDialog();
		assertNotNull(offer);
		assertEquals("最新版本：2.6", ((TextView) offer.findViewById(R.id.update_version)).getText().toString());
		offer.findViewById(R.id.update_later).performClick();
		// Tapping "later" stores the cancelUpdate flag, and a later load checks that flag and
		// makes no offer.
		assertEquals(Boolean.TRUE, new VersionInfo().getInfo("cancelUpdate"));

		// The reset clears the first dialog, so the assertion below sees only what the second load
		// showed.
		ShadowDialog.reset();
		home();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noUpdateOfferWhenInstalledVersionIsNewest() throws Exception {
		// Once the records' newest version is set to the installed one, the screen has nothing to
		// offer.
		StandInServer.records().getJSONObject("app_version").put("newest_vercode", "2.5");
		home();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void locationFixIsReportedAndUpdatesStop() throws Exception {
		loginAs("1");
		MainActivity home = home();
		LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
		// The fix is built for the screen's own provider so that the shadow delivers it to the
		// listener registered for that provider.
		Location fix = new Location(home.locationProvider);
		fix.setLatitude(31.23);
		fix.setLongitude(121.47);
		shadowOf(manager).simulateLocation(fix);
		JSONObject user = StandInServer.user("1");
		// The report stores longitude as x and latitude as y: the fix gives 121.47 and 31.23, and
		// these land in x and y in that order.
		waitFor(() -> user.has("x"));
		assertEquals("121.47", user.optString("x"));
		assertEquals("31.23", user.optString("y"));
		// One reported fix is enough: after it, the screen drops its update request.
		waitFor(() -> shadowOf(manager).getLocationRequests(home.locationProvider).isEmpty());
	}

	/** Location updates stop while home is away and start again on its return; a home gone at once runs no startup task. */
	@Test
	public void homeHoldsNothingWhileAwayOrGone() {
		// A controller is used so that the test can pause, resume and destroy the screen itself.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, null).setup();
		LocationManager manager = (LocationManager) home.get().getSystemService(Context.LOCATION_SERVICE);
		String provider = home.get().locationProvider;
		assertFalse(shadowOf(manager).getLocationRequests(provider).isEmpty());
		home.pause();
		assertTrue(shadowOf(manager).getLocationRequests(provider).isEmpty());
		home.resume();
		assertFalse(shadowOf(manager).getLocationRequests(provider).isEmpty());

		// The retry count is read before destroy, and two idle seconds afterwards must leave it
		// unchanged.
		int tries = home.get().retryCount;
		home.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(tries, home.get().retryCount);
	}

	/** The lines of the notice strip, shown or not. */
	private static List<String> strip(MainActivity home) {
		// Every child is cast to TextView, and visibility is ignored, so lines count even while
		// the strip is hidden.
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < home.noticeLayout.getChildCount(); i++) {
			lines.add(((TextView) home.noticeLayout.getChildAt(i)).getText().toString());
		}
		return lines;
	}

	@Test
	public void eachNoticeShowsOnceAtStartAndAfterReconnects() throws Exception {
		// As on a device, the connectivity broadcast is sticky: registering for it delivers it at once.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		MainActivity home = home();
		settle();
		List<String> everyone = Arrays.asList("春节前后订单较多，请各位阿姨提前安排好档期", "护理技能培训下周六开课，欢迎报名参加");
		assertEquals(everyone, strip(home));

		// Notice 9 is added after the first load, so only a reload can show it.
		StandInServer.section("home_notices").put(new JSONObject().put("id", 9).put("notice", "网络恢复后的通知"));
		// The first broadcast fetches the notices again and appends the new one.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> strip(home).contains("网络恢复后的通知"));
		// A second broadcast must not append notices already shown, so the strip ends up as the
		// first two lines plus the new one, each once.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		List<String> after = new ArrayList<String>(everyone);
		after.add("网络恢复后的通知");
		assertEquals(after, strip(home));
	}

	@Test
	public void homeLoadsAndGoesIdleWithLocationOff() {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// With both providers disabled, the screen has no location source at all.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		loginAs("1");
		MainActivity home = home();
		waitFor(() -> home.loginText.getText().toString().equals("李秀英,欢迎您！"));
		// GPS off: the user is asked once to switch it on; declining keeps to the network.
		assertTrue(home.gpsDialog.isShowing());
		assertTrue(texts(home.gpsDialog.getWindow().getDecorView()).contains("本程序需要使用GPS定位功能，是否现在打开GPS?"));
		// quxiao declines the GPS prompt.
		home.gpsDialog.findViewById(R.id.quxiao).performClick();
		assertFalse(home.gpsDialog.isShowing());
		// After the prompt is declined, the tiles still open their screens.
		tap(home.findViewById(R.id.main_findwork));
		assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushedMessageShowsOnHome() {
		MainActivity home = home();
		// The screen's receiver listens for this action and writes the message and extras into
		// main_message in the format asserted below.
		Intent push = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		push.putExtra("message", "明天上户");
		push.putExtra("extras", "{\"id\":1}");
		home.sendBroadcast(push);
		settle();
		TextView message = (TextView) home.findViewById(R.id.main_message);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals("message : 明天上户\nextras : {\"id\":1}\n", message.getText().toString());
		// initCount shows that the screen called JPush's init at least once.
		assertTrue(JPushInterface.initCount > 0);
	}

	@Test
	public void backTwiceGoesHomeAndOfflineIsSaid() {
		MainActivity home = home();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows a toast, and the second, with no clock change between
		// them, starts an intent in the home category.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a freshly opened screen shows the offline toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		open(MainActivity.class, null);
		assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
	}
}
