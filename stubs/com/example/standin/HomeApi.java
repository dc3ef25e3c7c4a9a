// Part of the stand-in API server (see StandInServer): the home screen's endpoints, "home" (the
// notice strip, the update offer, the headline article, the user's name) and "weizhi/" (the
// location report).
package com.example.standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeApi {
	/** How many of the newest articles "home" lists; the newest comes last (the headline). */
	private static final int HOME_ARTICLES = 5;

	static void register(StandInServer s) {
		s.api("home", HomeApi::home);
		s.api("weizhi", HomeApi::weizhi);
	}

	/** home: appkey, userid, phone, vercode, appfrom. */
	static Object home(Request request) throws JSONException {
		JSONObject records = StandInServer.records();
		String userid = request.get("userid");
		JSONObject reply = StandInServer.ok();

		// The home strip: notices for everyone, and those addressed to this user.
		JSONArray notices = new JSONArray();
		JSONArray homeNotices = StandInServer.section("home_notices");
		for (int i = 0; i < homeNotices.length(); i++) {
			JSONObject notice = homeNotices.getJSONObject(i);
			String to = notice.optString("userid", "");
			if (to.length() == 0 || to.equals(userid)) {
				notices.put(new JSONObject().put("notice", notice.optString("notice")));
			}
		}
		if (notices.length() > 0) {
			reply.put("notice_nums", notices);
		}

		// The update offer, when the records' newest version is newer than the client's.
		JSONObject version = records.optJSONObject("app_version");
		boolean newer = version != null
				&& compareVersions(version.optString("newest_vercode"), request.get("vercode", "")) > 0;
		reply.put("update", newer ? 1 : 0);
		if (newer) {
			JSONObject updateMsg = new JSONObject();
			updateMsg.put("newest_vercode", version.optString("newest_vercode"));
			updateMsg.put("soft_size", version.optString("soft_size"));
			JSONArray newsList = version.optJSONArray("news_list");
			updateMsg.put("news_list", newsList != null ? newsList : new JSONArray());
			reply.put("update_msg", updateMsg);
			reply.put("url", request.absolute(version.optString("url")));
			reply.put("force", version.optInt("force"));
		}

		// The newest articles, oldest first, so the headline is the last entry.
		List<JSONObject> articles = new ArrayList<JSONObject>();
		JSONArray all = StandInServer.section("articles");
		for (int i = 0; i < all.length(); i++) {
			articles.add(all.getJSONObject(i));
		}
		Collections.sort(articles, (a, b) -> {
			int byTime = a.optString("addtime").compareTo(b.optString("addtime"));
			return byTime != 0 ? byTime : Integer.compare(a.optInt("id"), b.optInt("id"));
		});
		JSONArray wenzhang = new JSONArray();
		for (JSONObject article : articles.subList(Math.max(0, articles.size() - HOME_ARTICLES), articles.size())) {
			JSONObject item = new JSONObject();
			item.put("id", article.optString("id"));
			item.put("title", article.optString("title"));
			item.put("link", request.absolute(article.optString("link")));
			item.put("pinglun", article.optString("pinglun"));
			item.put("click", article.optString("click"));
			wenzhang.put(item);
		}
		reply.put("wenzhang", wenzhang);

		JSONObject user = StandInServer.user(userid);
		if (user != null) {
			reply.put("fullname", user.optString("fullname"));
		}
		return reply;
	}

	/** weizhi/: appkey, userid, phone, vercode, x (longitude), y (latitude). */
	static Object weizhi(Request request) throws JSONException {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		user.put("x", request.get("x", ""));
		user.put("y", request.get("y", ""));
		return StandInServer.ok();
	}

	/** Compares dotted version numbers, e.g. "2.6" > "2.5" and "2.10" > "2.9". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? number(x[i]) : 0;
			int q = i < y.length ? number(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private static int number(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
