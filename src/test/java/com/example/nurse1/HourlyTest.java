/*
 * Tests for the hourly-order screen and its "my orders" screen, each run logged in as user 1.
 * Helpers reach cards in the JazzyViewPager by position, drag across it with synthetic touch
 * events and answer the grab prompt. The tests then check both the views and the hourly_orders
 * records in StandInServer, and they edit those records to tell a reload from stale data. drag is
 * package-visible because JobsTest reuses it on its own pager.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.entity.XiaoShiGongEntity;
import com.example.standin.StandInServer;
import com.example.view.JazzyViewPager;
import com.example.view.XListView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Hourly orders (issue 5): browse, countdown, grab, reload and more, my orders. */
public class HourlyTest extends AppTest {

	@Before
	public void login() {
		loginAs("1");
	}

	/** The hourly tile's screen, its first page of orders loaded. */
	private static XiaoShiGongActivity orders() {
		XiaoShiGongActivity screen = open(XiaoShiGongActivity.class, new Intent());
		waitFor(() -> screen.orderList.size() > 0);
		return screen;
	}

	private static View card(XiaoShiGongActivity screen, int position) {
		// getViewForPosition returns the card view for a position, and the card must already be
		// built for findViewById on it to succeed.
		return pager(screen).getViewForPosition(position);
	}

	private static JazzyViewPager pager(XiaoShiGongActivity screen) {
		return (JazzyViewPager) screen.findViewById(R.id.mViewPager);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** A finger drag across the view by dx pixels. */
	static void drag(View view, float dx) {
		// The touch events get times built on the current uptime, so the pager sees them as one
		// fresh gesture.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// The ten moves space the drag evenly, 10 ms apart: with dx = -300, step i puts the
			// finger 30·i px left of centre, and the last move reaches x - 300.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
		}
		// ACTION_UP lands at x + dx, 120 ms after the down, which ends the gesture; a negative dx
		// pulls the next card in, and a positive dx on the first card goes past its start.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	private static void grab(XiaoShiGongActivity screen, int position) {
		// The grab button sits on the card, and the prompt text is checked before OK (queding) is
		// pressed, so a wrong dialog fails here.
		card(screen, position).findViewById(R.id.xiaoshigong_item_submit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定抢单？", text(ask.getWindow().getDecorView(), R.id.context_msg));
		ask.findViewById(R.id.queding).performClick();
	}

	@Test
	public void browseShowsCardsAndCounterFollowsSwipe() {
		XiaoShiGongActivity screen = orders();
		assertEquals("小时工订单", screen.titleText.getText().toString());
		// The counter shows the current position over the count of loaded orders, starting at 1.
		assertEquals(5, screen.orderList.size());
		assertEquals("1/5", screen.orderCountView.getText().toString());
		View first = card(screen, 0);
		assertTrue(texts(first).containsAll(java.util.Arrays.asList("2024-03-10 09:00", "30", "北京市朝阳区望京西园",
				"打扫卫生", "3小时", "120", "XS0001", "立即抢单")));
		// A plain swipe from the first card to the second asks nothing.
		drag(pager(screen), -pager(screen).getWidth() / 2f);
		settle();
		// A null confirmDialog means no prompt was ever built during the swipe.
		assertNull(screen.confirmDialog);
		assertEquals("2/5", screen.orderCountView.getText().toString());
	}

	@Test
	public void countdownTicksEachMinuteAndStopsWhenClosed() {
		ActivityController<XiaoShiGongActivity> controller = Robolectric.buildActivity(XiaoShiGongActivity.class).setup();
		XiaoShiGongActivity screen = controller.get();
		waitFor(() -> screen.orderList.size() > 0);
		XiaoShiGongEntity first = (XiaoShiGongEntity) screen.orderList.get(0);
		// Each 60 s of main-looper time takes one from the remaining minutes, both in the entity
		// and on the card: 30 becomes 29 and then 28.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("29", first.getHaveTime());
		assertEquals("29", text(card(screen, 0), R.id.xiaoshigong_item_time));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("28", first.getHaveTime());
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		// Three more minutes after destroy leave 28, which shows the tick stopped with the screen.
		assertEquals("28", first.getHaveTime());
	}

	@Test
	public void grabGivesTheOrderToThisUserAndGreysTheCard() {
		XiaoShiGongActivity screen = orders();
		grab(screen, 0);
		// The server marks the order with this user as taker first, and the card then switches to
		// its pending state.
		waitFor(() -> StandInServer.find("hourly_orders", "hid", "1").optString("taker").equals("1"));
		waitFor(() -> text(card(screen, 0), R.id.xiaoshigong_item_submit).equals("抢单中"));
		assertEquals("抢单中...", text(card(screen, 0), R.id.xiaoshigong_item_time));
		assertEquals(View.GONE, card(screen, 0).findViewById(R.id.xiaoshigong_item_remain).getVisibility());
	}

	@Test
	public void grabbingAnOrderAnotherUserTookShowsTheServersMessage() {
		XiaoShiGongActivity screen = orders();
		// hid 3 (the third card) was taken by user 2.
		pager(screen).setCurrentItem(2, false);
		assertEquals("XS0003", text(card(screen, 2), R.id.xiaoshigong_item_code));
		grab(screen, 2);
		waitFor(() -> "该订单已被抢走".equals(ShadowToast.getTextOfLatestToast()));
		// The server record keeps user 2 as taker, and the card keeps its grab button.
		assertEquals("2", StandInServer.find("hourly_orders", "hid", "3").optString("taker"));
		assertEquals("立即抢单", text(card(screen, 2), R.id.xiaoshigong_item_submit));
	}

	@Test
	public void overSwipingFirstCardReloadsAndLastCardLoadsMore() throws Exception {
		XiaoShiGongActivity screen = orders();
		// A positive drag on the first card goes past its start and asks about reloading.
		drag(pager(screen), 300);
		assertEquals("是否需要获取最新的订单信息？", text(screen.confirmDialog.getWindow().getDecorView(), R.id.context_msg));
		// Cancel closes; the prompt comes again on the next over-swipe.
		screen.confirmDialog.findViewById(R.id.quxiao).performClick();
		assertFalse(screen.confirmDialog.isShowing());
		// The record is edited after the cancel, so only the confirmed reload can bring the new
		// need onto card 1.
		StandInServer.find("hourly_orders", "hid", "2").put("xuqiu", "做晚饭");
		drag(pager(screen), 300);
		screen.confirmDialog.findViewById(R.id.queding).performClick();
		waitFor(() -> text(card(screen, 1), R.id.xiaoshigong_item_need).equals("做晚饭"));

		// Card 4 is the last of the five, so a leftward drag there asks about loading more.
		pager(screen).setCurrentItem(4, false);
		drag(pager(screen), -300);
		assertEquals("是否需要获取更多的订单信息？", text(screen.confirmDialog.getWindow().getDecorView(), R.id.context_msg));
		screen.confirmDialog.findViewById(R.id.queding).performClick();
		// Loading more replaces the list with the next page, two orders starting at XS0006, and
		// does not append to it.
		waitFor(() -> screen.orderList.size() == 2);
		assertEquals("XS0006", ((XiaoShiGongEntity) screen.orderList.get(0)).getCode());
	}

	/** "我的单" from the orders screen, loaded. */
	private static XiaoShiGongJiLu myOrders(XiaoShiGongActivity screen) {
		// follow is handed the screen and the class expected from the title_right click.
		screen.findViewById(R.id.title_right).performClick();
		XiaoShiGongJiLu mine = follow(screen, XiaoShiGongJiLu.class);
		// The count of successful orders is filled in with the first load, so this serves as the
		// wait for it.
		waitFor(() -> mine.successOrderView.getText().length() > 0);
		return mine;
	}

	@Test
	public void myOrdersShowTheGrabbedOrderTotalsAndCallTheEmployer() {
		XiaoShiGongActivity screen = orders();
		grab(screen, 0);
		waitFor(() -> StandInServer.find("hourly_orders", "hid", "1").optString("taker").equals("1"));
		XiaoShiGongJiLu mine = myOrders(screen);
		assertEquals("1", mine.successOrderView.getText().toString());
		// One grabbed order makes the count 1, and the total is that order's pay of 120.
		assertEquals("120", mine.moneyView.getText().toString());
		settle();
		// The first record is child 1, one past the list's leading child.
		View row = mine.listView.getChildAt(1);
		assertTrue(texts(row).containsAll(java.util.Arrays.asList("2024-03-10 09:00", "3小时", "北京市朝阳区望京西园")));
		row.findViewById(R.id.xiaoshigongjilu_item_call).performClick();
		assertEquals("确定给雇主打电话？", text(mine.dialog.getWindow().getDecorView(), R.id.context_msg));
		mine.dialog.findViewById(R.id.queding).performClick();
		Intent call = shadowOf(mine).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// Confirming the prompt starts ACTION_CALL with the employer's number as a tel: URI.
		assertEquals("tel:13900000001", call.getDataString());
	}

	@Test
	public void myOrdersLoadMoreKeepsTheFirstPageAndPullRefreshes() throws Exception {
		// Twenty-four more orders taken by user 1, each paying 10, make the totals 24 and 24 × 10
		// = 240, while one page holds 20.
		for (int i = 0; i < 24; i++) {
			StandInServer.section("hourly_orders").put(new JSONObject().put("hid", "m" + i).put("worktime", "2024-04-" + i)
					.put("xinzi", "10").put("taker", "1"));
		}
		XiaoShiGongJiLu mine = myOrders(orders());
		assertEquals("24", mine.successOrderView.getText().toString());
		assertEquals("240", mine.moneyView.getText().toString());
		assertEquals(20, mine.recordList.size());
		// The footer click loads the next 4 and appends them, so index 0 is still the first page's
		// first record.
		mine.findViewById(R.id.xlistview_footer).performClick();
		waitFor(() -> mine.recordList.size() == 24);
		assertEquals("2024-04-0", ((XiaoShiGongEntity) mine.recordList.get(0)).getDate());

		// m0 is edited so the refresh can be told apart from the list already shown.
		StandInServer.find("hourly_orders", "hid", "m0").put("worktime", "2024-05-01");
		XListView list = mine.listView;
		long t = SystemClock.uptimeMillis();
		// The finger goes down near the top and moves down 40 px per step to y = 410, a 400 px
		// pull.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, 10 + 40 * i, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, 410, 0));
		// The refresh goes back to one page of 20, and that page starts with the edited record.
		waitFor(() -> mine.recordList.size() == 20
				&& ((XiaoShiGongEntity) mine.recordList.get(0)).getDate().equals("2024-05-01"));
	}
}
