// Part of the stand-in API server (see StandInServer): the notice endpoints ("notice",
// "notice_info", "notice_del") on the records section "notices", and the chat history
// ("message_log") on the section "messages" that to_recommend_myself (JobsApi) fills.
package com.example.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NoticeApi {
	/** Notices per page of "notice". */
	static final int PAGE = 5;

	static void register(StandInServer s) {
		s.api("notice", NoticeApi::notice);
		s.api("notice_info", NoticeApi::noticeInfo);
		s.api("notice_del", NoticeApi::noticeDel);
		s.api("message_log", NoticeApi::messageLog);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** The records of a section for this user (field userid), in the section's order. */
	private static List<JSONObject> mine(String section, String userid) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = StandInServer.section(section);
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (item.optString("userid").equals(userid)) {
				out.add(item);
			}
		}
		return out;
	}

	/** notice: page, [time], userid, phone. The user's notices, newest first, PAGE a page. */
	static Object notice(Request request) throws JSONException {
		List<JSONObject> list = mine("notices", request.get("userid"));
		list.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
		int page = Math.max(1, Integer.parseInt(request.get("page", "1")));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(list.size(), page * PAGE); i++) {
			JSONObject n = list.get(i);
			data.put(new JSONObject().put("id", n.optString("id")).put("short_msg", n.optString("short_msg"))
					.put("time", n.optString("time")).put("state", n.optString("state", "0"))
					.put("visit_time", n.optString("visit_time")).put("msg_type", n.optString("msg_type")));
		}
		return StandInServer.ok().put("visit_time", now()).put("data", data);
	}

	private static JSONObject own(Request request, String id) {
		JSONObject n = StandInServer.find("notices", "id", id);
		return n != null && n.optString("userid").equals(request.get("userid")) ? n : null;
	}

	/** notice_info: userid, phone, notice_id. The notice, which is now read. */
	static Object noticeInfo(Request request) throws JSONException {
		JSONObject n = own(request, request.get("notice_id"));
		if (n == null) {
			return StandInServer.fail("通知不存在");
		}
		n.put("state", "1").put("visit_time", now());
		return StandInServer.ok().put("data", new JSONObject().put("short_msg", n.optString("short_msg"))
				.put("time", n.optString("time")).put("content", n.optString("content"))
				.put("auid", n.optString("auid")).put("msg_type", n.optString("msg_type")));
	}

	/** notice_del: select_ids (comma separated), userid, phone. */
	static Object noticeDel(Request request) throws JSONException {
		JSONArray all = StandInServer.section("notices");
		List<String> ids = Arrays.asList(request.get("select_ids", "").split(","));
		boolean removed = false;
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject n = all.getJSONObject(i);
			if (ids.contains(n.optString("id")) && own(request, n.optString("id")) != null) {
				all.remove(i);
				removed = true;
			}
		}
		return removed ? StandInServer.ok() : StandInServer.fail("通知不存在");
	}

	/** message_log: userid, phone, auid or jobid. The conversation, newest first. */
	static Object messageLog(Request request) throws JSONException {
		String auid = request.get("auid");
		JSONArray data = new JSONArray();
		List<JSONObject> list = mine("messages", request.get("userid"));
		list.sort((a, b) -> a.optString("addtime").compareTo(b.optString("addtime")));
		for (int i = list.size() - 1; i >= 0; i--) {
			JSONObject m = list.get(i);
			if (auid != null ? auid.equals(m.optString("auid")) : request.get("jobid", "").equals(m.optString("jobid"))) {
				boolean employer = "employer".equals(m.optString("from"));
				data.put(new JSONObject().put("a_said", employer ? m.optString("text") : "")
						.put("b_said", employer ? "" : m.optString("text")).put("time", m.optString("addtime")));
			}
		}
		return data.length() > 0 ? StandInServer.ok().put("data", data) : StandInServer.fail("暂无留言纪录");
	}
}
