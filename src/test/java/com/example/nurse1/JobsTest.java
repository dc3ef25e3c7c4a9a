/*
 * Tests for job search, applying, the application records, accepting or refusing work and the note
 * to the employer, run as user 1. search() opens InfoActivity, waits until the total count matches
 * the built fragments and then settles. apply() goes through QueDingActivity by hand and hands its
 * result back to the search screen. records() and detail() open the application list and one
 * entry. Assertions compare the views with the applications and messages records in StandInServer.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.entity.DetailEntity;
import com.example.standin.StandInServer;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job search, applying, the application records and recommending oneself (issue 4). */
public class JobsTest extends AppTest {

	@Before
	public void login() {
		loginAs("1");
	}

	/** The "find work" tile's screen with its first page of postings. */
	private static InfoActivity search() {
		InfoActivity screen = open(InfoActivity.class, new Intent());
		// The count text is compared with the number of fragments, so a counter drawn before its
		// pages does not end the wait.
		waitFor(() -> screen.fragments != null && screen.totalNumText.getText().toString().equals(screen.fragments.size() + ""));
		settle();
		return screen;
	}

	private static View page(InfoActivity screen, int i) {
		// Each page's fields are read from its fragment's view.
		return ((ZhaoPinXinXiFragment) screen.fragments.get(i)).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Applies from page i through QueDingActivity's OK and hands its result back. */
	private static QueDingActivity apply(InfoActivity screen, int i) {
		// Clearing old toasts lets the wait below tell a new failure toast from one left over.
		ShadowToast.reset();
		page(screen, i).findViewById(R.id.yingpin).performClick();
		// The apply button starts QueDingActivity for a result, carrying the posting's id taken
		// from the fragment's arguments.
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(((ZhaoPinXinXiFragment) screen.fragments.get(i)).getArguments().getString("id"),
				asked.getStringExtra("id"));
		// The confirm screen is opened by hand with the same intent, because the shadow only
		// records the start.
		QueDingActivity confirm = open(QueDingActivity.class, asked);
		confirm.findViewById(R.id.queding).performClick();
		// Success finishes the confirm screen, and failure leaves it open with a toast; either one
		// ends the wait.
		waitFor(() -> confirm.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		if (confirm.isFinishing()) {
			// The result goes back to the search screen only on success, the way a finished
			// activity would return it.
			shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
		}
		return confirm;
	}

	@Test
	public void searchShowsOnePagePerPostingAndCounterFollowsSwipe() {
		InfoActivity screen = search();
		assertEquals("5", screen.totalNumText.getText().toString());
		assertEquals("1", screen.currentItemText.getText().toString());
		// The page texts are checked in layout order, ending with the apply button's label.
		assertEquals(Arrays.asList("月嫂", "ZP0101", "12000元/月", "北京市朝阳区望京街道", "照顾产妇和新生儿，26天一单，需有育婴师证。", "我要应聘"),
				texts(page(screen, 0)));
		// A plain swipe from the first card to the second asks nothing.
		HourlyTest.drag(InfoActivity.viewPager, -InfoActivity.viewPager.getWidth() / 2f);
		settle();
		assertNull(screen.confirmDialog);
		assertEquals("2", screen.currentItemText.getText().toString());
	}

	@Test
	public void overSwipingFirstPageReloadsAndLastPageLoadsMore() {
		InfoActivity screen = search();
		HourlyTest.drag(InfoActivity.viewPager, 300);
		// A rightward drag on the first page asks about reloading the postings.
		assertEquals("是否需要获取最新的职位信息？", text(screen.confirmDialog.getWindow().getDecorView(), R.id.context_msg));
		screen.confirmDialog.findViewById(R.id.quxiao).performClick();
		assertFalse(screen.confirmDialog.isShowing());

		InfoActivity.viewPager.setCurrentItem(4, false);
		HourlyTest.drag(InfoActivity.viewPager, -300);
		assertEquals("是否需要获取更多的职位信息？", text(screen.confirmDialog.getWindow().getDecorView(), R.id.context_msg));
		screen.confirmDialog.findViewById(R.id.queding).performClick();
		// Loading more rebuilds the pages from the next two postings, and the counter starts again
		// at 1.
		waitFor(() -> screen.totalNumText.getText().toString().equals("2"));
		settle();
		assertEquals("ZP0107", text(page(screen, 1), R.id.zinfo_bianhao));
		assertEquals("1", screen.currentItemText.getText().toString());
	}

	@Test
	public void filterListsTheReplysCitiesAndTypesAndReloadsFiltered() {
		InfoActivity screen = search();
		screen.findViewById(R.id.shaixuan).performClick();
		// The filter dialog builds its city buttons from the reply, in the order the reply lists
		// them.
		assertEquals(Arrays.asList("北京", "上海", "广州"), Arrays.asList(screen.cityButtons[0].getText().toString(),
				screen.cityButtons[1].getText().toString(), screen.cityButtons[2].getText().toString()));
		assertEquals("小时工", screen.jobTypeButtons[3].getText().toString());
		screen.cityButtons[1].performClick();
		screen.jobTypeButtons[3].performClick();
		// Choosing a second type unchecks the first, so only one type is kept.
		screen.jobTypeButtons[2].performClick();
		assertFalse(screen.jobTypeButtons[3].isChecked());
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		waitFor(() -> screen.totalNumText.getText().toString().equals("1"));
		settle();
		assertEquals("ZP0103", text(page(screen, 0), R.id.zinfo_bianhao));
		assertEquals("sh", screen.district);
		// district and subclass hold the codes of the chosen city and type, and the search sends
		// them.
		assertEquals("50", screen.subclass);

		// Cancelling clears the filters; a filter with no postings keeps the pages and says so.
		screen.findViewById(R.id.shaixuan).performClick();
		// quxiaoshaixuan clears the filters, which shows as an empty district.
		ShadowDialog.getLatestDialog().findViewById(R.id.quxiaoshaixuan).performClick();
		assertEquals("", screen.district);
		screen.findViewById(R.id.shaixuan).performClick();
		screen.cityButtons[2].performClick();
		screen.jobTypeButtons[1].performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		waitFor(() -> "暂无符合条件的职位".equals(ShadowToast.getTextOfLatestToast()));
		// A filter with no matches leaves the previous single page and count in place.
		assertEquals("1", screen.totalNumText.getText().toString());
	}

	@Test
	public void filterAfterAnEmptyFirstSearchShowsThePostings() throws Exception {
		JSONArray jobs = StandInServer.records().getJSONArray("jobs");
		// The records' jobs are swapped for an empty array before the screen opens, then put back
		// before the filter is confirmed.
		StandInServer.records().put("jobs", new JSONArray());
		InfoActivity screen = open(InfoActivity.class, new Intent());
		waitFor(() -> "暂无符合条件的职位".equals(ShadowToast.getTextOfLatestToast()));
		StandInServer.records().put("jobs", jobs);
		screen.findViewById(R.id.shaixuan).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
		// Confirming with no choices reloads all five postings into pages that did not exist
		// before.
		waitFor(() -> screen.totalNumText.getText().toString().equals("5"));
		settle();
		assertEquals("ZP0101", text(page(screen, 0), R.id.zinfo_bianhao));
	}

	@Test
	public void applyingRecordsTheApplicationAndMarksThePage() {
		InfoActivity screen = search();
		apply(screen, 0);
		Button button = (Button) page(screen, 0).findViewById(R.id.yingpin);
		// After the result comes back, the page's button reads as already applied and is disabled.
		assertEquals("已应聘", button.getText().toString());
		assertFalse(button.isEnabled());
		JSONObject application = StandInServer.find("applications", "jobid", "101");
		assertEquals("1", application.optString("userid"));
		// The new application starts in the state asserted here.
		assertEquals("已电话沟通", application.optString("state"));

		// Applying again: the server's msg, and the confirm screen stays.
		QueDingActivity again = apply(search(), 0);
		assertEquals("您已经应聘过该职位", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	/** The "history" tile's screen, loaded. */
	private static ChaKanJiLu records() {
		ChaKanJiLu screen = open(ChaKanJiLu.class, new Intent());
		// A non-null adapter marks the first load as done.
		waitFor(() -> screen.jobAdapter != null);
		settle();
		return screen;
	}

	/** Opens row i of the records and loads the detail. */
	private static ZhaoPinXinXi detail(ChaKanJiLu records, int i) {
		// Both the child view and the positions are i + 1 because record i sits one past the
		// list's leading child.
		records.jobListView.performItemClick(records.jobListView.getChildAt(i + 1), i + 1, i + 1);
		ZhaoPinXinXi detail = follow(records, ZhaoPinXinXi.class);
		waitFor(() -> detail.positionTitleView.getText().length() > 0);
		return detail;
	}

	@Test
	public void recordsListTheJobsAppliedFor() {
		apply(search(), 0);
		ChaKanJiLu screen = records();
		// Two items: the application just made and the one already in the records.
		assertEquals(2, screen.jobItems.size());
		// The list shortens a long address and adds "..." at the end.
		assertEquals(Arrays.asList("月嫂", "北京市朝阳区望京街...", "已电话沟通"), texts(screen.jobListView.getChildAt(1)));
		assertEquals(Arrays.asList("病患陪护", "北京市东城区", "雇主已查看简历"), texts(screen.jobListView.getChildAt(2)));
		assertEquals("2", screen.messageLog);
	}

	@Test
	public void refusingWithReasonsUpdatesTheRecordAndTheList() throws Exception {
		apply(search(), 0);
		ChaKanJiLu records = records();
		ZhaoPinXinXi detail = detail(records, 0);
		assertEquals(Arrays.asList("月嫂", "ZP0101", "12000元/月", "北京市朝阳区望京街道"), Arrays.asList(
				detail.positionTitleView.getText().toString(), detail.jobNumberView.getText().toString(),
				detail.salaryView.getText().toString(), detail.addressView.getText().toString()));
		assertEquals(View.VISIBLE, detail.selectLine.getVisibility());
		// The refuse button shows the reason choices, and confirming sends the checked reasons and
		// the typed text.
		detail.findViewById(R.id.butongyishanghuxuanze).performClick();
		((CheckBox) detail.findViewById(R.id.yuanyin2)).setChecked(true);
		((CheckBox) detail.findViewById(R.id.yuanyin3)).setChecked(true);
		((EditText) detail.findViewById(R.id.yuanyin_text)).setText("孩子生病");
		detail.findViewById(R.id.yuanyin_queding).performClick();
		waitFor(() -> "已拒绝上户".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject application = StandInServer.find("applications", "jobid", "101");
		assertEquals("已拒绝", application.optString("state"));
		// The checked reasons are joined with commas, in box order, into refuse_reason; the typed
		// text goes separately.
		assertEquals("路程太远,工作时间不合适", application.optString("refuse_reason"));
		assertEquals("孩子生病", application.optString("refuse_reason_text"));
		assertEquals(View.GONE, detail.selectLine.getVisibility());
		assertEquals(View.VISIBLE, detail.nonEmployerIcon.getVisibility());

		detail.findViewById(R.id.zhaopin_back).performClick();
		// Going back returns result code 20. The test hands it to the records screen, which then
		// updates row 0's state.
		assertEquals(20, shadowOf(detail).getResultCode());
		shadowOf(records).receiveResult(detail.getIntent(), 20, shadowOf(detail).getResultIntent());
		settle();
		assertEquals("已拒绝", ((DetailEntity) records.jobItems.get(0)).getState());
		assertEquals("已拒绝", text(records.jobListView.getChildAt(1), R.id.statename));
	}

	@Test
	public void agreeingStartsWorkAndOtherStatesOfferNoChoice() {
		apply(search(), 0);
		ZhaoPinXinXi detail = detail(records(), 1);
		// The seeded record: the employer has only looked at the resume.
		assertEquals(View.GONE, detail.selectLine.getVisibility());
		// The records and the detail are opened again, now for the new application in row 0.
		detail = detail(records(), 0);
		detail.findViewById(R.id.tongyishanghuxuanze).performClick();
		waitFor(() -> "已同意上户".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已上户", StandInServer.find("applications", "jobid", "101").optString("state"));
		assertEquals(View.VISIBLE, detail.employerIcon.getVisibility());
		// After agreeing, the employer icon shows but is disabled, and the stored state becomes
		// the one shown.
		assertFalse(detail.employerIcon.isEnabled());
		assertEquals("已上户", detail.stateText);
	}

	/** The recommend icon of record 0's detail, opened. */
	private static GeiGuZhuShaoJuHua recommend() {
		apply(search(), 0);
		ZhaoPinXinXi detail = detail(records(), 0);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.xiangguzhutuijian).getVisibility());
		detail.findViewById(R.id.xiangguzhutuijian).performClick();
		// peekNextStartedActivity leaves the intent in the queue so that follow can still take it.
		Intent next = shadowOf(detail).peekNextStartedActivity();
		assertEquals("1", next.getStringExtra("leixing"));
		assertEquals("101", next.getStringExtra("jobid"));
		return follow(detail, GeiGuZhuShaoJuHua.class);
	}

	@Test
	public void recommendingOneselfSendsTypedAndHeardTextToTheEmployer() {
		GeiGuZhuShaoJuHua note = recommend();
		note.inputText.setText("我有五年月嫂经验，");
		// The speech.heard property supplies what the voice input hears. It is cleared in finally
		// so it cannot reach another test.
		System.setProperty("speech.heard", "持有育婴师证");
		try {
			note.findViewById(R.id.yuyin).performClick();
			// The heard text is appended to what was typed and does not replace it.
			waitFor(() -> note.inputText.getText().toString().endsWith("持有育婴师证"));
		} finally {
			System.clearProperty("speech.heard");
		}
		assertEquals("我有五年月嫂经验，持有育婴师证", note.inputText.getText().toString());
		note.findViewById(R.id.wancheng).performClick();
		waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(note.isFinishing());
		JSONObject message = StandInServer.find("messages", "jobid", "101");
		// The stored message holds the user, the employer's auid, the job, "worker" as sender, and
		// the typed plus heard text.
		assertEquals(Arrays.asList("1", "501", "101", "worker", "我有五年月嫂经验，持有育婴师证"), Arrays.asList(
				message.optString("userid"), message.optString("auid"), message.optString("jobid"),
				message.optString("from"), message.optString("text")));
	}

	@Test
	public void anEmptyRecommendationSendsNothingAndLeavingAsksFirst() {
		GeiGuZhuShaoJuHua note = recommend();
		// Finishing with an empty note shows a toast, stores nothing and leaves the screen open.
		note.findViewById(R.id.wancheng).performClick();
		settle();
		assertEquals("您还没有填写内容", ShadowToast.getTextOfLatestToast());
		assertNull(StandInServer.find("messages", "jobid", "101"));
		assertFalse(note.isFinishing());
		// Text is typed first, since it is unsaved text that makes leaving ask for confirmation.
		note.inputText.setText("草稿");
		// The back key asks too, and leaves the screen open until the answer.
		note.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		note.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(note.confirmDialog.isShowing());
		assertFalse(note.isFinishing());
		// Cancelling keeps the screen open, and the back button then raises the same prompt.
		note.confirmDialog.findViewById(R.id.quxiao).performClick();
		note.findViewById(R.id.zhaopin_back).performClick();
		assertEquals("确定不保存退出？", text(note.confirmDialog.getWindow().getDecorView(), R.id.context_msg));
		// Confirming leaves without sending, so still no message is stored.
		note.confirmDialog.findViewById(R.id.queding).performClick();
		assertTrue(note.isFinishing());
		assertNull(StandInServer.find("messages", "jobid", "101"));
	}
}
