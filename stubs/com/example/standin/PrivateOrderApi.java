// Part of the stand-in API server (see StandInServer): the private-order endpoints,
// "private_order_list", "po_refuse", "explain_save", the deposit calls "order_confirm" and
// "other_paytype", and the page "sidan_hetong/?poid=" (an order's contract), all made from the
// "private_orders" records. po_state: 1 未确认, 2 已确认, 3 已拒绝, 4 未上户, 5 未支付, 6 已上户.
package com.example.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PrivateOrderApi {
	static void register(StandInServer s) {
		s.api("private_order_list", PrivateOrderApi::list);
		s.api("po_refuse", PrivateOrderApi::refuse);
		s.api("explain_save", PrivateOrderApi::explain);
		s.api("order_confirm", PrivateOrderApi::confirm);
		s.api("other_paytype", PrivateOrderApi::otherPayType);
		s.page("sidan_hetong", PrivateOrderApi::contractPage);
	}

	/** private_order_list: userid, phone, page, time (the last visit_time; the list is not filtered by it). */
	static Object list(Request request) throws JSONException {
		JSONArray data = new JSONArray();
		for (JSONObject o : ContractApi.page(ContractApi.userRecords("private_orders", request.get("userid")),
				request.get("page"))) {
			boolean contract = o.optInt("use_contract") == 1;
			data.put(new JSONObject().put("poid", o.optInt("poid")).put("jiage", o.optString("jiage"))
					.put("a_phone", o.optString("a_phone")).put("deposit_paid", o.optInt("deposit_paid"))
					.put("yuchanqi", o.optString("yuchanqi")).put("addtime", o.optString("addtime"))
					.put("po_state", o.optInt("po_state")).put("use_contract", o.optInt("use_contract"))
					.put("contract_url", contract ? request.absolute("sidan_hetong/?poid=" + o.optInt("poid")) : "")
					.put("oid", o.optString("oid")));
		}
		return StandInServer.ok().put("visit_time", ContractApi.now()).put("data", data);
	}

	/** po_refuse: poid, userid, phone; only an unconfirmed order (1) can be refused. */
	static Object refuse(Request request) throws JSONException {
		JSONObject o = order(request.get("poid"), request.get("userid"));
		if (o == null || o.optInt("po_state") != 1) {
			return StandInServer.fail(o == null ? "订单不存在" : "订单已处理");
		}
		o.put("po_state", 3);
		return StandInServer.ok();
	}

	/** explain_save: poid, userid, phone, explain; why an order (未上户) was not taken up. */
	static Object explain(Request request) throws JSONException {
		JSONObject o = order(request.get("poid"), request.get("userid"));
		String text = request.get("explain", "").trim();
		if (o == null || o.optInt("po_state") != 4 || text.length() == 0) {
			return StandInServer.fail("发送失败");
		}
		o.put("explain", text);
		return StandInServer.ok();
	}

	/**
	 * order_confirm: uid, poid, amount, oname_id. Confirms an unconfirmed order (1) or one awaiting
	 * its deposit (5) and makes the deposit's order number, kept on the order (5 未支付). An order
	 * whose deposit is already paid needs no payment: the number comes back empty.
	 */
	static Object confirm(Request request) throws JSONException {
		JSONObject o = order(request.get("poid"), request.get("uid"));
		int state = o != null ? o.optInt("po_state") : 0;
		if (state != 1 && state != 5) {
			return StandInServer.fail(o == null ? "订单不存在" : "订单已处理");
		}
		if (o.optInt("deposit_paid") == 1) {
			return StandInServer.ok().put("oid", "");
		}
		if (o.optString("oid").length() == 0) {
			o.put("oid", "PO" + ContractApi.now().replaceAll("\\D", "") + o.optInt("poid"));
		}
		o.put("amount", request.get("amount", ""));
		o.put("po_state", 5);
		return StandInServer.ok().put("oid", o.optString("oid"));
	}

	/** other_paytype: uid, poid, amount, oname_id; records that no payment order is needed and confirms (2). */
	static Object otherPayType(Request request) throws JSONException {
		JSONObject o = order(request.get("poid"), request.get("uid"));
		if (o == null || (o.optInt("po_state") != 1 && o.optInt("po_state") != 5)) {
			return StandInServer.fail(o == null ? "订单不存在" : "订单已处理");
		}
		o.put("paytype", "other");
		o.put("po_state", 2);
		return StandInServer.ok();
	}

	/** sidan_hetong/?poid=: the contract of a private order. */
	static Object contractPage(Request request) throws JSONException {
		JSONObject o = StandInServer.find("private_orders", "poid", request.get("poid"));
		if (o == null || o.optInt("use_contract") != 1) {
			return ContractApi.html("合同详情", "<p>暂无合同</p>");
		}
		JSONObject user = StandInServer.user(o.optString("userid"));
		return ContractApi.html("月嫂私单合同",
				"<p>雇主电话：" + o.optString("a_phone") + "</p>"
				+ "<p>月嫂：" + (user != null ? user.optString("fullname") : "") + "</p>"
				+ "<p>预产期：" + o.optString("yuchanqi") + "</p>"
				+ "<p>服务价格：" + o.optString("jiage") + "元</p>");
	}

	private static JSONObject order(String poid, String userid) {
		JSONObject o = StandInServer.find("private_orders", "poid", poid);
		return o != null && o.optString("userid").equals(userid) ? o : null;
	}
}
