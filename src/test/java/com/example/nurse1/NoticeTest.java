/*
 * Tests the notice list (TongZhiChaKan), one notice (TongZhiXiangQing) and the chat with an
 * employer (LiaoTianJiLuAcitvity) against the records StandInServer holds. Before each test the
 * user logs in as "1" and the static TongZhiChaKan.pageIndex is set to 0. The helpers build each
 * row through the adapter's getView, so checks read the adapter's data whatever is scrolled into
 * view. read() taps a title and follows into its notice, and loadMore taps the footer and waits
 * for the second page. The tests cover read markers, paging, deleting behind a confirmation
 * dialog, the link each kind of notice carries, and sending or refusing chat messages.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.standin.StandInServer;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the notice list, a notice, deleting one, and the chat with an employer. */
public class NoticeTest extends AppTest {

	@Before
	public void login() {
		loginAs("1");
		// pageIndex is static, so it keeps its value from one test to the next. Without this
		// reset, a list would start from whatever page an earlier test had reached.
		TongZhiChaKan.pageIndex = 0; // a fresh run of the app
	}

	/** The rows the list shows (the adapter's views, as the list lays them out). */
	private static List<View> rows(TongZhiChaKan list) {
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < list.noticeAdapter.getCount(); i++) {
			out.add(list.noticeAdapter.getView(i, null, list.listView));
		}
		return out;
	}

	private static List<String> titles(TongZhiChaKan list) {
		List<String> out = new ArrayList<String>();
		for (View row : rows(list)) {
			out.add(((TextView) row.findViewById(R.id.tongzhi)).getText().toString());
		}
		return out;
	}

	/**
	 * A read row shows zhuangtai and hides chakan, and both conditions must hold.
	 */
	private static boolean shownRead(View row) {
		return row.findViewById(R.id.zhuangtai).getVisibility() == View.VISIBLE
				&& row.findViewById(R.id.chakan).getVisibility() == View.GONE;
	}

	private static TongZhiChaKan openList() {
		TongZhiChaKan list = open(TongZhiChaKan.class, new Intent());
		waitFor(() -> list.noticeAdapter.getCount() > 0);
		return list;
	}

	/** Taps the row with this title and opens the notice it starts. */
	private static TongZhiXiangQing read(TongZhiChaKan list, String title) {
		int i = titles(list).indexOf(title);
		// Positions are one ahead of the data index, as with one header row above the data. For
		// example, data row 2 is clicked as position 3.
		list.listView.performItemClick(rows(list).get(i), i + 1, i + 1);
		TongZhiXiangQing detail = follow(list, TongZhiXiangQing.class);
		// The detail fills its title only after the notice arrives, so an empty title means it is
		// still loading.
		waitFor(() -> detail.titleView.getText().length() > 0);
		return detail;
	}

	private static JSONObject record(String section, String id) {
		return StandInServer.find(section, "id", id);
	}

	@Test
	public void homeStripOpensTheListWithUnreadMarkedAndLoadsMore() {
		MainActivity home = open(MainActivity.class, null);
		waitFor(() -> home.newsText.getText().length() > 0);
		assertEquals(View.VISIBLE, home.noticeLayout.getVisibility());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		home.noticeLayout.performClick();
		TongZhiChaKan list = follow(home, TongZhiChaKan.class);
		waitFor(() -> list.noticeAdapter.getCount() > 0);

		assertEquals(List.of("您有一份新的合同待确认", "您收到一个私单邀请", "雇主王先生给您留言了", "您的简历已通过审核",
				"护理技能培训报名开始"), titles(list));
		List<View> rows = rows(list);
		// Row 0 is unread and row 3 is read, so the list shows both states.
		assertFalse(shownRead(rows.get(0)));
		assertTrue(shownRead(rows.get(3)));
		assertEquals("2024-03-10 09:30", ((TextView) rows.get(0).findViewById(R.id.shijian)).getText().toString());

		loadMore(list);
		// The second page adds two notices below the first five, which makes seven. Those two are
		// at indexes 5 and 6.
		assertEquals(List.of("春节档期安排提醒", "欢迎加入"), titles(list).subList(5, 7));
	}

	/** Taps the footer ("查看更多"): the next page is appended below. */
	private static void loadMore(TongZhiChaKan list) {
		ListAdapter wrapped = list.listView.getAdapter();
		wrapped.getView(wrapped.getCount() - 1, null, list.listView).performClick();
		// Runs main-looper tasks posted up to a second ahead before waiting, so the page request
		// has been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> list.noticeAdapter.getCount() == 7);
	}

	/** Paging starts again on the list the detail's back opens. */
	@Test
	public void backFromANoticeTheListLoadsPageTwoAgain() {
		TongZhiChaKan list = openList();
		loadMore(list);
		TongZhiXiangQing detail = read(list, "欢迎加入");
		detail.findViewById(R.id.info_back).performClick();
		TongZhiChaKan again = follow(detail, TongZhiChaKan.class);
		waitFor(() -> again.noticeAdapter.getCount() == 5);
		// The list that back opens starts over at five rows, and loadMore reaches seven again.
		// This shows page two was fetched once more instead of skipped.
		loadMore(again);
	}

	@Test
	public void deleteAsksFirstAndCancelKeepsTheNotice() {
		TongZhiChaKan list = openList();
		CheckBox tick = (CheckBox) rows(list).get(1).findViewById(R.id.shanchuxuanzhong);

		// Ticking the box is what opens the question dialog, so there is no separate delete button
		// to tap.
		tick.setChecked(true);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		ask.findViewById(R.id.delete_quxiao).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		// Cancelling also clears the tick, which leaves the box ready for the next attempt below.
		assertFalse(tick.isChecked());
		assertEquals(5, list.noticeAdapter.getCount());
		assertNotNull(record("notices", "2"));

		// A delete the server refuses keeps the row.
		whileTheServerRefuses(() -> {
			tick.setChecked(true);
			ShadowDialog.getLatestDialog().findViewById(R.id.delete_queren).performClick();
		}, "删除失败");
		assertEquals(5, list.noticeAdapter.getCount());
		assertNotNull(record("notices", "2"));

		// This takes the box from a freshly built row. Unticking first makes the next tick a real
		// change even if the box was left ticked.
		CheckBox again = (CheckBox) rows(list).get(1).findViewById(R.id.shanchuxuanzhong);
		again.setChecked(false);
		again.setChecked(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_queren).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(titles(list).contains("您收到一个私单邀请"));
		assertNull(record("notices", "2"));
		// A newly opened list is built from the server's records, so the row is gone there too.
		assertFalse(titles(openList()).contains("您收到一个私单邀请"));
	}

	@Test
	public void readingANoticeMarksItReadAndItsLinkOpensTheChat() throws Exception {
		// On a line that has not answered yet, the loading dialog shows while the notice is on its way.
		TongZhiChaKan slow = openList();
		String server = AppConfig.baseUrl;
		// Port 0 picks a free port, and the socket accepts connections into its backlog but never
		// answers. The notice request therefore hangs and the loading dialog stays up. The finally
		// block restores baseUrl so the later steps reach the usual server.
		try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			AppConfig.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/api/bmuser/";
			slow.listView.performItemClick(rows(slow).get(2), 3, 3);
			follow(slow, TongZhiXiangQing.class);
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			AppConfig.baseUrl = server;
		}

		TongZhiChaKan list = openList();
		TongZhiXiangQing detail = read(list, "雇主王先生给您留言了");
		// Opening a notice finishes the list it came from.
		assertTrue(list.isFinishing());
		assertEquals("2024-03-09 11:05", detail.timeView.getText().toString());
		assertEquals("王先生：明天上午能来面试吗？", detail.contentView.getText().toString());
		// Reading the notice sets its state on the server to "1".
		assertEquals("1", record("notices", "3").optString("state"));

		detail.checkView.performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(LiaoTianJiLuAcitvity.class.getName(), chat.getComponent().getClassName());
		// The link passes the employer's auid (201) to the chat.
		assertEquals("201", chat.getStringExtra("auid"));

		detail.findViewById(R.id.info_back).performClick();
		assertTrue(detail.isFinishing());
		// Back starts a new list, which has to load again before the read marker can be checked.
		TongZhiChaKan again = follow(detail, TongZhiChaKan.class);
		waitFor(() -> again.noticeAdapter.getCount() > 0);
		assertTrue(shownRead(rows(again).get(titles(again).indexOf("雇主王先生给您留言了"))));
	}

	/** msg_type 2 and 3 link to the contracts and the private orders; a plain notice has no link. */
	@Test
	public void theLinkFollowsTheNoticeKind() {
		// Each pair holds a title and the screen its link should open. A null second entry means
		// the notice has no link.
		String[][] kinds = { { "您有一份新的合同待确认", HeTongChaKan.class.getName() },
				{ "您收到一个私单邀请", YueSaoSiDanPingTai.class.getName() }, { "您的简历已通过审核", null } };
		for (String[] kind : kinds) {
			// Reading a notice finishes its list, so each kind starts from a newly opened one.
			TongZhiXiangQing detail = read(openList(), kind[0]);
			if (kind[1] == null) {
				assertEquals(View.GONE, detail.checkView.getVisibility());
				continue;
			}
			assertEquals(View.VISIBLE, detail.checkView.getVisibility());
			detail.checkView.performClick();
			assertEquals(kind[1], shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		}
	}

	private static LiaoTianJiLuAcitvity openChat() {
		LiaoTianJiLuAcitvity chat = open(LiaoTianJiLuAcitvity.class, new Intent().putExtra("auid", "201"));
		// messageAdapter stays null until the history has loaded.
		waitFor(() -> chat.messageAdapter != null);
		return chat;
	}

	/** The bubble texts: "<" for the employer's (left), ">" for mine (right). */
	private static List<String> bubbles(LiaoTianJiLuAcitvity chat) {
		List<String> out = new ArrayList<String>();
		ListView listView = chat.listView;
		for (int i = 0; i < chat.messageAdapter.getCount(); i++) {
			View row = chat.messageAdapter.getView(i, null, listView);
			// A row is the employer's when guzhuview is visible, and then its text is in
			// guzhutext. Otherwise the text is in baomutext.
			boolean left = row.findViewById(R.id.guzhuview).getVisibility() == View.VISIBLE;
			out.add((left ? "<" : ">") + ((TextView) row.findViewById(left ? R.id.guzhutext : R.id.baomutext)).getText());
		}
		return out;
	}

	@Test
	public void chatShowsTheHistoryAndSendsAMessage() {
		LiaoTianJiLuAcitvity chat = openChat();
		assertEquals(List.of("<您好，我是王先生，看了您的简历，想请您照顾家里老人。", ">王先生您好，请问老人身体情况怎么样？",
				"<腿脚不太方便，需要全天陪护。明天上午能来面试吗？"), bubbles(chat));

		chat.inputEdit.setText("可以，我九点到");
		chat.findViewById(R.id.fasong).performClick();
		waitFor(() -> chat.messageAdapter.getCount() == 4);
		assertEquals(">可以，我九点到", bubbles(chat).get(3));
		assertEquals("", chat.inputEdit.getText().toString());
		JSONArray messages = StandInServer.section("messages");
		// The message just sent is the last record in the messages section.
		JSONObject sent = messages.optJSONObject(messages.length() - 1);
		assertEquals("可以，我九点到", sent.optString("text"));
		assertEquals("201", sent.optString("auid"));
		assertEquals("worker", sent.optString("from"));
	}

	/** A message the server refuses stays in the input; a touch above it with nothing focused is harmless. */
	@Test
	public void aFailedMessageStaysToSendAgain() throws Exception {
		LiaoTianJiLuAcitvity chat = openChat();
		chat.inputEdit.setText("可以，我九点到");
		// A refused send leaves the text in the input and the history at its three messages.
		whileTheServerRefuses(() -> chat.findViewById(R.id.fasong).performClick(), "appkey error");
		assertEquals("可以，我九点到", chat.inputEdit.getText().toString());
		assertEquals(3, chat.messageAdapter.getCount());

		chat.getWindow().getDecorView().clearFocus();
		assertNull(chat.getCurrentFocus());
		// This ACTION_DOWN at x 10, y 1 arrives while no view has focus. The test passes as long
		// as dispatching it returns normally.
		chat.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
	}

	/** In a long chat scrolled to its end and back, the first message shows its time in a reused row. */
	@Test
	public void theFirstMessageShowsItsTimeAfterScrollingBack() throws Exception {
		// Adds 40 employer messages with ids 100 to 139, so the list is taller than the screen and
		// rows get recycled.
		for (int i = 0; i < 40; i++) {
			StandInServer.section("messages").put(new JSONObject().put("id", 100 + i).put("userid", "1")
					.put("auid", "201").put("from", "employer").put("text", "第" + i + "条").put("addtime", "2024-03-10 08:00"));
		}
		LiaoTianJiLuAcitvity chat = openChat();
		settle();
		ListView list = chat.listView;
		// Scrolls down 40 pixels at a time until the last message is on screen.
		while (list.getLastVisiblePosition() < list.getCount() - 1) {
			list.scrollListBy(40);
		}
		// Scrolls back until the first message is the top child and its top is not cut off. That
		// row is likely a reused view, so its time has to be set again.
		while (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < 0) {
			list.scrollListBy(-40);
		}
		TextView time = (TextView) list.getChildAt(0).findViewById(R.id.time);
		assertEquals("2024-03-09 11:00", time.getText().toString());
		assertEquals(View.VISIBLE, time.getVisibility());
	}

	@Test
	public void voiceFillsTheInputAndAnEmptyMessageIsNotSent() {
		LiaoTianJiLuAcitvity chat = openChat();
		// Records how many messages the server holds before the empty send, to compare after it.
		int stored = StandInServer.section("messages").length();
		chat.findViewById(R.id.fasong).performClick();
		assertEquals("您还没有输入留言", ShadowToast.getTextOfLatestToast());
		// settle lets any pending request finish, so an empty message that was sent would show in
		// the count.
		settle();
		assertEquals(stored, StandInServer.section("messages").length());

		System.setProperty("speech.heard", "明天上午九点到");
		try {
			chat.findViewById(R.id.huatong).performClick();
			waitFor(() -> chat.inputEdit.getText().length() > 0);
		} finally {
			// This class has no @After that clears the property, so it is cleared here even when
			// the wait fails.
			System.clearProperty("speech.heard");
		}
		assertEquals("明天上午九点到", chat.inputEdit.getText().toString());
	}

	/** A chat with no messages says so. */
	@Test
	public void anEmptyChatSaysSo() {
		// auid 999 has no stored messages, so the chat shows a toast and an empty list.
		LiaoTianJiLuAcitvity chat = open(LiaoTianJiLuAcitvity.class, new Intent().putExtra("auid", "999"));
		waitFor(() -> "暂无留言纪录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, chat.listView.getCount());
	}
}
