// Part of the stand-in API server (see StandInServer): the contract endpoints, "contract_list",
// "contract_info" and "contract_operate" (agree or refuse), and the pages "hetong/?cid=" (the
// contract) and "xieyi/?cid=" (the online-signing agreement), all made from the "contracts" records.
package com.example.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ContractApi {
	/** Rows per page of contract_list and private_order_list, as the client expects. */
	static final int PAGE = 10;

	/** The summary fields contract_info hands on from the record as they are. */
	private static final String[] INFO_FIELDS = { "contract_type", "a_name", "address", "IDnumber",
			"img_idnumber", "remark", "time_remark", "pay", "pay_cn", "paytime_type", "paytype", "probation",
			"breachtime", "breach", "edc_time", "confirm_time1", "confirm_time2", "contract_time1",
			"contract_time2", "a_phone" };

	private static final String[] TYPES = { "", "一般家政", "月嫂", "育儿嫂", "老人陪护", "病患陪护", "月嫂私单" };

	static void register(StandInServer s) {
		s.api("contract_list", ContractApi::list);
		s.api("contract_info", ContractApi::info);
		s.api("contract_operate", ContractApi::operate);
		s.page("hetong", ContractApi::contractPage);
		s.page("xieyi", ContractApi::agreementPage);
	}

	/** contract_list: page, time (the last visit_time; the list is not filtered by it), userid, phone. */
	static Object list(Request request) throws JSONException {
		JSONArray data = new JSONArray();
		for (JSONObject c : page(userRecords("contracts", request.get("userid")), request.get("page"))) {
			data.put(new JSONObject().put("cid", c.optString("cid")).put("addtime", c.optString("addtime"))
					.put("contract_state", c.optString("contract_state")).put("a_name", c.optString("a_name"))
					.put("contract_url", request.absolute("hetong/?cid=" + c.optString("cid"))));
		}
		return StandInServer.ok().put("visit_time", now()).put("data", data);
	}

	/** contract_info: cid, userid, phone. */
	static Object info(Request request) throws JSONException {
		JSONObject c = contract(request);
		if (c == null) {
			return StandInServer.fail("合同不存在");
		}
		JSONObject data = new JSONObject();
		for (String field : INFO_FIELDS) {
			data.put(field, c.optString(field));
		}
		JSONObject user = StandInServer.user(c.optString("userid"));
		data.put("b_name", user != null ? user.optString("fullname") : "");
		data.put("b_phone", user != null ? user.optString("phone") : "");
		data.put("xyurl", request.absolute("xieyi/?cid=" + c.optString("cid")));
		data.put("contract_url", request.absolute("hetong/?cid=" + c.optString("cid")));
		return StandInServer.ok().put("data", data);
	}

	/** contract_operate: cid, userid, phone, act = agree | refuse; only a new contract (state 1) can be answered. */
	static Object operate(Request request) throws JSONException {
		JSONObject c = contract(request);
		String act = request.get("act", "");
		if (c == null) {
			return StandInServer.fail("合同不存在");
		}
		if (!"1".equals(c.optString("contract_state"))) {
			return StandInServer.fail("合同已处理");
		}
		if (!act.equals("agree") && !act.equals("refuse")) {
			return StandInServer.fail("操作错误");
		}
		c.put("contract_state", act.equals("agree") ? "2" : "3");
		c.put("confirm_time2", now());
		return StandInServer.ok();
	}

	/** hetong/?cid=: the contract as the worker reads it. */
	static Object contractPage(Request request) throws JSONException {
		JSONObject c = StandInServer.find("contracts", "cid", request.get("cid"));
		if (c == null) {
			return html("合同", "<p>合同不存在</p>");
		}
		JSONObject user = StandInServer.user(c.optString("userid"));
		String state = c.optString("contract_state");
		return html("家政服务合同",
				"<p>合同类型：" + type(c.optString("contract_type")) + "</p>"
				+ "<p>甲方（雇主）：" + c.optString("a_name") + "，电话 " + c.optString("a_phone") + "，住址 "
				+ c.optString("address") + "</p>"
				+ "<p>乙方（服务人员）：" + (user != null ? user.optString("fullname") : "") + "</p>"
				+ "<p>服务内容：" + c.optString("remark") + "</p>"
				+ "<p>服务时长：" + c.optString("time_remark") + "；服务期 " + c.optString("contract_time1")
				+ " 至 " + c.optString("contract_time2") + "</p>"
				+ "<p>服务薪酬：" + c.optString("pay") + c.optString("pay_cn") + "，" + c.optString("paytime_type")
				+ "，" + c.optString("paytype") + "</p>"
				+ "<p>违约：提前" + c.optString("breachtime") + "通知，违约金" + c.optString("breach") + "</p>"
				+ "<p>状态：" + (state.equals("2") ? "已同意" : state.equals("3") ? "已拒绝" : "新合同") + "</p>");
	}

	/** xieyi/?cid=: the online-signing agreement for a contract. */
	static Object agreementPage(Request request) throws JSONException {
		JSONObject c = StandInServer.find("contracts", "cid", request.get("cid"));
		String partyA = c != null ? c.optString("a_name") : "";
		return html("网签协议", "<p>甲乙双方同意以网上签约方式订立合同（甲方：" + partyA
				+ "），网上确认与书面签字具有同等效力。</p>");
	}

	/** The contract named by cid, if it belongs to userid. */
	private static JSONObject contract(Request request) {
		JSONObject c = StandInServer.find("contracts", "cid", request.get("cid"));
		return c != null && c.optString("userid").equals(request.get("userid", "")) ? c : null;
	}

	/** The records of a section that belong to a user, newest first. */
	static List<JSONObject> userRecords(String section, String userid) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = StandInServer.section(section);
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.optJSONObject(i);
			if (item != null && item.optString("userid").equals(userid)) {
				out.add(item);
			}
		}
		Collections.sort(out, (a, b) -> b.optString("addtime").compareTo(a.optString("addtime")));
		return out;
	}

	/** Page n (from 1; a missing or bad number is 1) of PAGE rows. */
	static List<JSONObject> page(List<JSONObject> rows, String page) {
		int n;
		try {
			n = Math.max(1, Integer.parseInt(page));
		} catch (NumberFormatException e) {
			n = 1;
		}
		int from = Math.min(rows.size(), (n - 1) * PAGE);
		return rows.subList(from, Math.min(rows.size(), from + PAGE));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String type(String contractType) {
		try {
			return TYPES[Integer.parseInt(contractType)];
		} catch (RuntimeException e) {
			return "";
		}
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>";
	}
}
