package com.example.nurse1;

import static com.example.nurse1.ContractsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.standin.StandInServer;
import com.example.view.DefinedScrollView;
import com.example.zhjfu.QueRenZhiFu;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: private orders (the contract list's second tab and YueSaoSiDanPingTai) and the deposit. */
public class PrivateOrdersTest extends AppTest {
	static final String NEW = "13922220101", PAID_NEW = "13922220102", NOT_UP = "13922220103", UNPAID = "13922220104";

	@Before
	public void login() {
		loginAs("1");
		HeTongChaKan.currentTab = 1;
	}

	/** The contract list switched to its order tab, once the orders are there. */
	static ListView orderTab(HeTongChaKan list) {
		list.findViewById(R.id.hetong_rb2).performClick();
		ListView view = (ListView) list.findViewById(R.id.hetonglistview);
		waitFor(() -> row(view, NEW) != null);
		return view;
	}

	/** YueSaoSiDanPingTai opened as the notice of msg_type 3 opens it, once the orders are there. */
	static ListView noticeList(YueSaoSiDanPingTai screen) {
		ListView view = (ListView) screen.findViewById(R.id.yingpinjilu);
		waitFor(() -> row(view, NEW) != null);
		return view;
	}

	static String label(ListView view, String phone) {
		return ((TextView) row(view, phone).findViewById(R.id.zhuangtaibool)).getText().toString();
	}

	static JSONObject order(int poid) {
		return StandInServer.find("private_orders", "poid", "" + poid);
	}

	/** Taps a row's button and confirms the dialog it asks, checking the question. */
	static void tapAndConfirm(ListView view, String phone, int button, String question) {
		row(view, phone).findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(question, ((TextView) dialog.findViewById(R.id.context_msg)).getText().toString());
		dialog.findViewById(R.id.queding).performClick();
	}

	/** Each order shows its phone, date, state label and the buttons its state allows, in both lists. */
	@Test
	public void ordersShowTheirStatesInBothLists() throws Exception {
		ListView tab = orderTab(open(HeTongChaKan.class, new Intent()));
		ListView notice = noticeList(open(YueSaoSiDanPingTai.class, new Intent()));
		Object[][] expected = { { NEW, "未确认", R.id.weiqueren1 }, { NOT_UP, "未上户", R.id.jieshiview },
				{ UNPAID, "未支付", R.id.zhufuview }, { "13922220105", "已确认", 0 }, { "13922220106", "已上户", 0 },
				{ "13922220107", "已拒绝", 0 } };
		for (ListView view : new ListView[] { tab, notice }) {
			for (Object[] e : expected) {
				View row = row(view, (String) e[0]);
				assertEquals(e[1], label(view, (String) e[0]));
				for (int strip : new int[] { R.id.weiqueren1, R.id.jieshiview, R.id.zhufuview }) {
					assertEquals(e[1] + " " + strip, strip == (Integer) e[2], row.findViewById(strip).isShown());
				}
			}
			assertTrue(texts(row(view, NEW)).contains("2024-03-14 09:00"));
		}
	}

	/** 拒绝 asks first, then refuses: in the contract list's tab and in YueSaoSiDanPingTai. */
	@Test
	public void refuseAnOrder() throws Exception {
		ListView tab = orderTab(open(HeTongChaKan.class, new Intent()));
		tapAndConfirm(tab, NEW, R.id.jujue, "确定拒绝上户？");
		waitFor(() -> "已拒绝".equals(label(tab, NEW)));
		assertEquals(3, order(101).optInt("po_state"));

		ListView notice = noticeList(open(YueSaoSiDanPingTai.class, new Intent()));
		assertEquals("已拒绝", label(notice, NEW));
		tapAndConfirm(notice, PAID_NEW, R.id.jujue, "确定拒绝上户？");
		waitFor(() -> "已拒绝".equals(label(notice, PAID_NEW)));
		assertEquals(3, order(102).optInt("po_state"));
	}

	/** 解释 opens the explain screen; the heard text is saved on the order and the screen closes. */
	@Test
	public void explainAnOrder() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		row(orderTab(list), NOT_UP).findViewById(R.id.jieshi).performClick();
		GeiGuZhuShaoJuHua explain = follow(list, GeiGuZhuShaoJuHua.class);
		assertEquals("解释原因", ((TextView) explain.findViewById(R.id.geiguzhuinfo_title)).getText().toString());

		System.setProperty("speech.heard", "雇主改了预产期");
		try {
			explain.findViewById(R.id.yuyin).performClick();
			waitFor(() -> explain.inputText.getText().toString().contains("雇主改了预产期"));
		} finally {
			System.clearProperty("speech.heard");
		}
		explain.findViewById(R.id.wancheng).performClick();
		waitFor(() -> explain.isFinishing());
		assertTrue(order(103).optString("explain").contains("雇主改了预产期"));
	}

	/** 查看合同 opens the order's contract page; an order without one says 暂无合同. */
	@Test
	public void openAnOrdersContract() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		ListView tab = orderTab(list);
		row(tab, NEW).findViewById(R.id.chakanhetong).performClick();
		HeTongXiangQingAcitvity page = follow(list, HeTongXiangQingAcitvity.class);
		assertEquals("合同详情", ((TextView) page.findViewById(R.id.title)).getText().toString());
		String url = shadowOf((WebView) page.findViewById(R.id.wb)).getLastLoadedUrl();
		assertTrue(url, url.endsWith("/api/sidan_hetong/?poid=101"));
		page.findViewById(R.id.zhaopin_back).performClick();
		assertTrue(page.isFinishing());

		row(tab, PAID_NEW).findViewById(R.id.chakanhetong).performClick();
		assertEquals("暂无合同", ShadowToast.getTextOfLatestToast());
		YueSaoSiDanPingTai notice = open(YueSaoSiDanPingTai.class, new Intent());
		row(noticeList(notice), PAID_NEW).findViewById(R.id.chakanhetong).performClick();
		assertNull(shadowOf(notice).getNextStartedActivity());
	}

	/** 确认, then paying in store: the server makes the order number and the order awaits payment. */
	@Test
	public void payTheDepositInStore() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		tapAndConfirm(orderTab(list), NEW, R.id.queren, "确定同意上户？");
		QueRenZhiFu pay = follow(list, QueRenZhiFu.class);
		assertEquals("600", ((TextView) pay.findViewById(R.id.zhifu_jine)).getText().toString());

		pay.findViewById(R.id.mendianzhifu).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		waitFor(() -> pay.isFinishing());
		QiTaZhifuActivity other = follow(pay, QiTaZhifuActivity.class);
		assertTrue(order(101).optString("oid").startsWith("PO"));
		assertEquals(5, order(101).optInt("po_state"));
		other.findViewById(R.id.queding).performClick();
		assertTrue(other.isFinishing());

		assertEquals("未支付", label(noticeList(open(YueSaoSiDanPingTai.class, new Intent())), NEW));
	}

	/** Alipay can't sign the order (no merchant key): the screen says so and paying in store still works. */
	@Test
	public void anUnsignedAlipayOrderFailsAndTheStoreStaysOpen() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		tapAndConfirm(orderTab(list), NEW, R.id.queren, "确定同意上户？");
		QueRenZhiFu pay = follow(list, QueRenZhiFu.class);
		pay.findViewById(R.id.queren_zhifubao).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertTrue(order(101).optString("oid").startsWith("PO"));

		pay.findViewById(R.id.mendianzhifu).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		assertTrue(pay.isFinishing());
		follow(pay, QiTaZhifuActivity.class);
	}

	/** 支付 on an unpaid order carries its order number: paying in store needs no new one. */
	@Test
	public void payAnUnpaidOrderFromTheNoticeList() throws Exception {
		YueSaoSiDanPingTai notice = open(YueSaoSiDanPingTai.class, new Intent());
		row(noticeList(notice), UNPAID).findViewById(R.id.zhifu).performClick();
		QueRenZhiFu pay = follow(notice, QueRenZhiFu.class);
		assertEquals("PO202403110001", pay.getIntent().getStringExtra("oid"));

		pay.findViewById(R.id.mendianzhifu).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		assertTrue(pay.isFinishing());
		follow(pay, QiTaZhifuActivity.class);
		assertEquals("PO202403110001", order(104).optString("oid"));
	}

	/** A paid deposit gets no order number: the app then records the other pay type instead. */
	@Test
	public void aPaidDepositGoesThroughOtherPayType() throws Exception {
		YueSaoSiDanPingTai screen = open(YueSaoSiDanPingTai.class, new Intent());
		tapAndConfirm(noticeList(screen), PAID_NEW, R.id.queren, "确定同意上户？");
		QueRenZhiFu pay = follow(screen, QueRenZhiFu.class);
		pay.findViewById(R.id.mendianzhifu).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		waitFor(() -> pay.isFinishing());
		follow(pay, QiTaZhifuActivity.class);
		assertEquals(2, order(102).optInt("po_state"));
		assertEquals("other", order(102).optString("paytype"));
	}

	/** An order refused meanwhile can't be confirmed: the payment screen says 申请失败 and stays. */
	@Test
	public void confirmingARefusedOrderFails() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		ListView tab = orderTab(list);
		order(101).put("po_state", 3);
		tapAndConfirm(tab, NEW, R.id.queren, "确定同意上户？");
		QueRenZhiFu pay = follow(list, QueRenZhiFu.class);
		pay.findViewById(R.id.mendianzhifu).performClick();
		pay.findViewById(R.id.zhifu_submit).performClick();
		waitFor(() -> "申请失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertEquals("", order(101).optString("oid"));
	}

	/** An empty first load shows the empty picture; orders arriving later show on the next resume. */
	@Test
	public void theNoticeListShowsAgainAfterAnEmptyLoad() throws Exception {
		JSONArray orders = StandInServer.records().getJSONArray("private_orders");
		StandInServer.records().put("private_orders", new JSONArray());
		ActivityController<YueSaoSiDanPingTai> screen =
				Robolectric.buildActivity(YueSaoSiDanPingTai.class, new Intent()).setup();
		View empty = screen.get().findViewById(R.id.zanwushuju);
		waitFor(() -> empty.isShown());

		StandInServer.records().put("private_orders", orders);
		screen.pause().resume();
		ListView view = noticeList(screen.get());
		assertTrue(view.isShown());
		assertFalse(empty.isShown());
	}

	/** The banner opens the four-page introduction; its buttons close it. */
	@Test
	public void theBannerOpensTheIntroduction() throws Exception {
		HeTongChaKan list = open(HeTongChaKan.class, new Intent());
		list.findViewById(R.id.banner).performClick();
		YueSaoSiDanActivity intro = follow(list, YueSaoSiDanActivity.class);
		DefinedScrollView pages = (DefinedScrollView) intro.findViewById(R.id.definedview);
		assertEquals(4, pages.getChildCount());
		intro.findViewById(R.id.shiyong).performClick();
		assertTrue(intro.isFinishing());

		YueSaoSiDanActivity again = open(YueSaoSiDanActivity.class, new Intent());
		again.findViewById(R.id.img4).performClick();
		assertTrue(again.isFinishing());
	}
}
