/*
 * Robolectric tests of the contract screens for user 1: the HeTongChaKan list, the HeTongZhaiYao
 * summary, the HeTongXiangQing contract page and the read-only pages for agreed and refused
 * contracts. Each test logs in with loginAs and selects tab 1 before opening the list. row lays
 * the ListView out at a fixed 1080 by 6000 size, so rows exist without a window, and finds a data
 * row by its text; tapRow clicks that row as a user would. state reads contract_state from the
 * server record, so tests check both what the screens show and what the server stored. In the
 * assertions, new contracts stay at 1, agreeing gives 2 and refusing gives 3.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Arrays;

import com.example.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: the contract list, its summary, agreeing and refusing, the contract and agreement pages. */
public class ContractsTest extends AppTest {

	@Before
	public void login() {
		loginAs("1");
		// currentTab is static, so it is set before each test to keep one test's tab from carrying
		// into the next.
		HeTongChaKan.currentTab = 1;
	}

	/** Lays the list out and returns the row (not a header or footer) that shows the text. */
	static View row(ListView list, String text) {
		// Measures and lays out at an exact size on every call, so the rows match the adapter's
		// latest data.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 6000);
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			int position = list.getPositionForView(child);
			// Header and footer positions are skipped, so the pull-refresh header at position 0
			// and the load-more footer never match.
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()
					&& texts(child).contains(text)) {
				return child;
			}
		}
		return null;
	}

	static void tapRow(ListView list, String text) {
		View row = row(list, text);
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	static String state(String cid) {
		return StandInServer.find("contracts", "cid", cid).optString("contract_state");
	}

	static ListView contractList(Activity list) {
		ListView view = (ListView) list.findViewById(R.id.hetonglistview);
		// Waits until the row for contract 3 appears, which means the first page has loaded.
		waitFor(() -> row(view, "刘阿姨") != null);
		return view;
	}

	/** Opens the list and taps the new contract of this employer: its summary, loaded. */
	static HeTongZhaiYao summary(String employer) {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		tapRow(contractList(list), employer);
		HeTongZhaiYao summary = follow(list, HeTongZhaiYao.class);
		// Party A filled in and the loading dialog closed together mean the summary's reply has
		// fully arrived.
		waitFor(() -> summary.partyAText.getText().length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
		return summary;
	}

	/** The list, opened from the home tile, shows the user's three new contracts. */
	@Test
	public void contractListFromTheHomeTile() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		main.findViewById(R.id.main_hetong).performClick();
		HeTongChaKan list = follow(main, HeTongChaKan.class);
		ListView view = contractList(list);

		// New contracts show 新合同 and their add time, one seeded contract is not listed, and with
		// no further page the footer content is hidden.
		assertTrue(texts(row(view, "王女士")).containsAll(Arrays.asList("新合同", "2024-03-12 10:00")));
		assertTrue(texts(row(view, "张先生")).contains("新合同"));
		assertEquals(null, row(view, "赵先生"));
		assertFalse(list.findViewById(R.id.xlistview_footer_content).isShown());

		// The back button finishes the list.
		list.findViewById(R.id.info_back).performClick();
		assertTrue(list.isFinishing());
	}

	/** Pages come 10 at a time; the footer loads the next page, pull-down reloads the first. */
	@Test
	public void theListLoadsMoreByTenAndRefreshes() throws Exception {
		// Adds nine agreed contracts with cids 10 to 18, so the first page of ten no longer
		// reaches contract 3.
		for (int i = 10; i < 19; i++) {
			StandInServer.section("contracts").put(new JSONObject().put("cid", "" + i).put("userid", "1")
					.put("contract_state", "2").put("a_name", "雇主" + i).put("addtime", "2024-04-" + i + " 08:00"));
		}
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		ListView view = (ListView) list.findViewById(R.id.hetonglistview);
		waitFor(() -> row(view, "雇主12") != null);
		assertEquals(null, row(view, "刘阿姨"));

		// Tapping the footer loads the next page; once it arrives, contract 3 shows and the footer
		// content is hidden again.
		list.findViewById(R.id.xlistview_footer).performClick();
		waitFor(() -> row(view, "刘阿姨") != null);
		assertTrue(texts(row(view, "雇主18")).contains("已同意"));
		assertFalse(list.findViewById(R.id.xlistview_footer_content).isShown());

		// The contract is refused on the server, then onRefresh reloads only the first page: cid
		// 18 shows as refused and contract 3 drops out again.
		StandInServer.find("contracts", "cid", "18").put("contract_state", "3");
		list.onRefresh();
		waitFor(() -> row(view, "雇主18") != null && texts(row(view, "雇主18")).contains("已拒绝"));
		assertEquals(null, row(view, "刘阿姨"));
	}

	/** Tapping a new contract opens its summary; agreeing with the agreement ticked agrees. */
	@Test
	public void agreeFromTheSummary() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		// Tapping a new contract finishes the list and starts the summary.
		tapRow(contractList(list), "王女士");
		assertTrue(list.isFinishing());
		HeTongZhaiYao summary = follow(list, HeTongZhaiYao.class);
		waitFor(() -> summary.partyAText.getText().length() > 0);

		assertEquals("王女士", summary.partyAText.getText().toString());
		assertEquals("月嫂", summary.typeText.getText().toString());
		assertEquals("8800元/月", summary.serviceWageText.getText().toString());
		assertEquals("银行转账", summary.paymentMethodText.getText().toString());
		assertEquals("7天", summary.usePeriodText.getText().toString());
		assertEquals(View.GONE, summary.section11Layout.getVisibility());

		// The agreement box starts ticked, so agreeing sets contract 1 to state 2 and returns to a
		// reloaded list.
		summary.findViewById(R.id.tongyiwangqian).performClick();
		waitFor(() -> summary.isFinishing());
		assertEquals("2", state("1"));
		HeTongChaKan after = follow(summary, HeTongChaKan.class);
		assertTrue(texts(row(contractList(after), "王女士")).contains("已同意"));
	}

	/** Refusing from the summary refuses, closes it and the list shows it. */
	@Test
	public void refuseFromTheSummary() throws Exception {
		HeTongZhaiYao summary = summary("刘阿姨");
		// Refusing needs no tick, and contract 3 moves to state 3.
		summary.findViewById(R.id.jujuewangqian).performClick();
		waitFor(() -> summary.isFinishing());
		assertEquals("3", state("3"));
		HeTongChaKan after = follow(summary, HeTongChaKan.class);
		assertTrue(texts(row(contractList(after), "刘阿姨")).contains("已拒绝"));
	}

	/** Without the agreement ticked, agreeing sends nothing and says so. */
	@Test
	public void agreeingUntickedSendsNothing() throws Exception {
		HeTongZhaiYao summary = summary("张先生");
		// Unticked, the summary answers on the device with a toast; settle gives any request time
		// to arrive before the test checks that contract 2 is still at state 1.
		summary.agreeCheckBox.setChecked(false);
		summary.findViewById(R.id.tongyiwangqian).performClick();
		settle();

		assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
		assertEquals("1", state("2"));
		assertFalse(summary.isFinishing());
	}

	/** The summary's links open the agreement and the contract pages made by the server. */
	@Test
	public void theSummaryOpensTheAgreementAndTheContract() throws Exception {
		HeTongZhaiYao summary = summary("刘阿姨");

		// Both links load server pages in WebViews whose URLs end with the contract id.
		summary.findViewById(R.id.wangqianxieyi).performClick();
		WangQianXieYi agreement = follow(summary, WangQianXieYi.class);
		assertTrue(loaded(agreement).endsWith("/api/xieyi/?cid=3"));
		agreement.findViewById(R.id.fanhuiimg).performClick();
		assertTrue(agreement.isFinishing());

		summary.findViewById(R.id.chakanxiangqing).performClick();
		HeTongXiangQing contract = follow(summary, HeTongXiangQing.class);
		assertTrue(loaded(contract).endsWith("/api/hetong/?cid=3"));
	}

	/** The contract page refuses the contract, closes with the summary and the list shows it. */
	@Test
	public void refuseFromTheContractPage() throws Exception {
		HeTongZhaiYao summary = summary("张先生");
		// The htxiangqing view opens the same contract page as chakanxiangqing.
		summary.findViewById(R.id.htxiangqing).performClick();
		HeTongXiangQing contract = follow(summary, HeTongXiangQing.class);

		contract.findViewById(R.id.jujuewangqian).performClick();
		// Refusing from the contract page also finishes the summary under it, and returns to the
		// list.
		waitFor(() -> contract.isFinishing());
		assertEquals("3", state("2"));
		assertTrue(summary.isFinishing());
		HeTongChaKan after = follow(contract, HeTongChaKan.class);
		assertTrue(texts(row(contractList(after), "张先生")).contains("已拒绝"));
	}

	/** The contract page agrees only with its own tick. */
	@Test
	public void theContractPageAgreesOnlyTicked() throws Exception {
		HeTongZhaiYao summary = summary("王女士");
		summary.findViewById(R.id.htxiangqing).performClick();
		HeTongXiangQing contract = follow(summary, HeTongXiangQing.class);

		// The summary's tick, set by default, does not count here; only this page's own checkbox
		// lets agreeing through.
		contract.checkBox.setChecked(false);
		contract.findViewById(R.id.tongyiwangqian).performClick();
		settle();
		assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
		assertEquals("1", state("1"));

		contract.checkBox.setChecked(true);
		contract.findViewById(R.id.tongyiwangqian).performClick();
		waitFor(() -> contract.isFinishing());
		assertEquals("2", state("1"));
	}

	/** Agreed and refused contracts open their read-only pages. */
	@Test
	public void agreedAndRefusedContractsOpenTheirPages() throws Exception {
		// Setting states on the server before opening sends taps to the read-only pages: state 2
		// to HeTongYiTongYi and state 3 to HeTongYiJuJue.
		StandInServer.find("contracts", "cid", "1").put("contract_state", "2");
		StandInServer.find("contracts", "cid", "3").put("contract_state", "3");
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		ListView view = contractList(list);

		tapRow(view, "王女士");
		HeTongYiTongYi agreed = follow(list, HeTongYiTongYi.class);
		assertTrue(loaded(agreed).endsWith("/api/hetong/?cid=1"));
		agreed.findViewById(R.id.fanhuiimg).performClick();
		assertTrue(agreed.isFinishing());

		tapRow(view, "刘阿姨");
		HeTongYiJuJue refused = follow(list, HeTongYiJuJue.class);
		assertTrue(loaded(refused).endsWith("/api/hetong/?cid=3"));
		refused.findViewById(R.id.fanhuiimg).performClick();
		assertTrue(refused.isFinishing());
		// Closing those pages leaves the list open, unlike tapping a new contract.
		assertFalse(list.isFinishing());
	}

	/** A refusal of the agreement (a contract answered meanwhile) leaves the summary open. */
	@Test
	public void aRefusedAgreementLeavesTheSummaryOpen() throws Exception {
		HeTongZhaiYao summary = summary("张先生");
		// The contract is refused on the server after the summary has loaded, so the agree request
		// is turned down.
		StandInServer.find("contracts", "cid", "2").put("contract_state", "3");

		summary.findViewById(R.id.tongyiwangqian).performClick();
		// The loading dialog is captured right after the tap, so the wait is for that request to
		// end; the summary then stays open.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertFalse(summary.isFinishing());
	}

	/**
	 * The URL last loaded into the page's wb WebView.
	 */
	static String loaded(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.wb)).getLastLoadedUrl();
	}
}
