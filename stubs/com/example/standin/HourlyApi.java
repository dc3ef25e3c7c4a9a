// Part of the stand-in API server (see StandInServer): the hourly-work endpoint "hourlist" with
// act=list (open orders), qiangdan (grab one) and wodejilu (my orders). Records: "hourly_orders"
// ({hid, bianhao, dizhi, shichang, xuqiu, worktime, xinzi (yuan), sytime (minutes left), phone
// (the employer's), taker ("" or the userid that took it)}).
package com.example.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HourlyApi {
	/** Orders per act=list page. */
	static final int LIST_PAGE = 5;
	/** Orders per act=wodejilu page (XiaoShiGongJiLu loads more after a page of 20). */
	static final int MINE_PAGE = 20;

	static void register(StandInServer s) {
		s.api("hourlist", HourlyApi::hourlist);
	}

	/** hourlist: appkey, userid, resumeid, appfrom, vercode, phone, act, and page or hid. */
	static Object hourlist(Request request) throws JSONException {
		String userid = request.get("userid", "");
		String act = request.get("act", "");
		if (userid.length() == 0) {
			return StandInServer.fail("请先登录");
		}
		JSONArray orders = StandInServer.section("hourly_orders");
		if (act.equals("qiangdan")) {
			JSONObject order = StandInServer.find("hourly_orders", "hid", request.get("hid"));
			if (order == null) {
				return StandInServer.fail("订单不存在");
			}
			if (order.optString("taker").length() > 0) {
				return StandInServer.fail(order.optString("taker").equals(userid) ? "您已抢过该订单" : "该订单已被抢走");
			}
			order.put("taker", userid);
			return StandInServer.ok();
		}
		boolean mine = act.equals("wodejilu");
		if (!mine && !act.equals("list")) {
			return StandInServer.fail("未知操作");
		}
		// list: every order not taken by this user (one another user took still shows, and
		// grabbing it answers that it is gone); wodejilu: the orders this user took.
		JSONArray chosen = new JSONArray();
		int money = 0;
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.optString("taker").equals(userid) == mine) {
				chosen.put(order);
				money += order.optInt("xinzi");
			}
		}
		int size = mine ? MINE_PAGE : LIST_PAGE;
		int from = (JobsApi.page(request) - 1) * size;
		JSONArray data = new JSONArray();
		for (int i = from; i < Math.min(from + size, chosen.length()); i++) {
			JSONObject order = chosen.getJSONObject(i);
			JSONObject row = new JSONObject();
			for (String key : new String[] { "hid", "bianhao", "dizhi", "shichang", "xuqiu", "worktime", "xinzi", "sytime" }) {
				row.put(key, order.optString(key));
			}
			data.put(mine ? row.put("phone", order.optString("phone")) : row);
		}
		if (!mine && data.length() == 0) {
			return StandInServer.fail(from == 0 ? "暂无订单" : "没有更多订单了");
		}
		JSONObject reply = StandInServer.ok().put("data", data);
		return mine ? reply.put("num", String.valueOf(chosen.length())).put("money", String.valueOf(money)) : reply;
	}
}
