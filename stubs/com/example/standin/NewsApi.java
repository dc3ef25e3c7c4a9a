// Part of the stand-in API server (see StandInServer): the news endpoints: "article" (the list of
// one type, 0 = all, 1-3 = the record's leixing, with the banner's "lunbotu"), "pinglunlist" and
// "wz_pinglun" (an article's comments, section "pinglun") and the article pages "wenzhang/?id=".
package com.example.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NewsApi {
	/** Rows per page, as the client expects (fewer ends load-more). */
	static final int PAGE = 10;

	static void register(StandInServer s) {
		s.api("article", NewsApi::article);
		s.api("pinglunlist", NewsApi::pinglunlist);
		s.api("wz_pinglun", NewsApi::wzPinglun);
		s.page("wenzhang", NewsApi::wenzhang);
	}

	/** article: appkey, [userid, phone], vercode, appfrom, leixing, page. */
	static Object article(Request request) throws JSONException {
		String leixing = request.get("leixing", "0");
		JSONObject reply = articleList(request, a -> "0".equals(leixing) || leixing.equals(a.optString("leixing")));
		JSONArray lunbotu = new JSONArray();
		for (JSONObject a : newestFirst("articles", x -> x.optInt("lunbo") == 1)) {
			if (lunbotu.length() < 4) {
				lunbotu.put(row(request, a));
			}
		}
		reply.put("lunbotu", lunbotu);
		return reply;
	}

	/** One page of the articles that pass, newest first, as the list screens read them. */
	static JSONObject articleList(Request request, Predicate<JSONObject> filter) throws JSONException {
		JSONArray data = new JSONArray();
		for (JSONObject a : page(request, newestFirst("articles", filter))) {
			data.put(row(request, a));
		}
		return StandInServer.ok().put("msg", data.length() > 0 ? "" : "暂无更多数据").put("data", data);
	}

	private static JSONObject row(Request request, JSONObject a) throws JSONException {
		return new JSONObject().put("id", a.optString("id")).put("title", a.optString("title"))
				.put("imgsrc", request.absolute(a.optString("imgsrc"))).put("click", a.optString("click"))
				.put("description", a.optString("description")).put("link", request.absolute(a.optString("link")))
				.put("pinglun", a.optString("pinglun")).put("remark", a.optString("remark", "0"));
	}

	/** pinglunlist: appkey, [userid, phone], vercode, appfrom, aid, page. */
	static Object pinglunlist(Request request) throws JSONException {
		String aid = request.get("aid", "");
		JSONArray data = new JSONArray();
		for (JSONObject c : page(request, newestFirst("pinglun", c -> aid.equals(c.optString("aid"))))) {
			JSONObject user = StandInServer.user(c.optString("userid"));
			String name = "1".equals(c.optString("niming")) || user == null ? "匿名用户"
					: user.optString("fullname").length() > 0 ? user.optString("fullname")
					: user.optString("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
			data.put(new JSONObject().put("nickname", name).put("content", c.optString("content"))
					.put("article_id", aid).put("addtime", c.optString("addtime")).put("pid", c.optString("pid")));
		}
		return StandInServer.ok().put("msg", data.length() > 0 ? "" : "暂无更多评论").put("data", data);
	}

	/** wz_pinglun: appkey, userid, phone, vercode, appfrom, aid, pid, niming, content. */
	static Object wzPinglun(Request request) throws JSONException {
		if (StandInServer.user(request.get("userid")) == null) {
			return StandInServer.fail("请先登录");
		}
		JSONObject article = StandInServer.find("articles", "id", request.get("aid"));
		String content = request.get("content", "").trim();
		if (article == null) {
			return StandInServer.fail("文章不存在");
		}
		if (content.length() == 0 || content.length() > 80) {
			return StandInServer.fail("评论内容为空或过长");
		}
		JSONArray comments = StandInServer.section("pinglun");
		comments.put(new JSONObject().put("id", comments.length() + 1).put("aid", request.get("aid"))
				.put("pid", request.get("pid", "0")).put("userid", request.get("userid"))
				.put("niming", request.get("niming", "0")).put("content", content).put("addtime", now()));
		article.put("pinglun", article.optInt("pinglun") + 1);
		return StandInServer.ok().put("msg", "评论成功");
	}

	/** The article page (wenzhang/?id=N): counts a reader and shows the text and images. */
	static Object wenzhang(Request request) throws JSONException {
		JSONObject a = StandInServer.find("articles", "id", request.get("id"));
		if (a == null) {
			return "<html><body><p>文章不存在</p></body></html>";
		}
		a.put("click", a.optInt("click") + 1);
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
				.append(escape(a.optString("title"))).append("</title></head><body><h2>")
				.append(escape(a.optString("title"))).append("</h2><p>").append(escape(a.optString("addtime")))
				.append(" · ").append(a.optInt("click")).append("人阅读</p><p>")
				.append(escape(a.optString("content", a.optString("description")))).append("</p>");
		JSONArray images = a.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			html.append("<img src=\"data:image/jpeg;base64,").append(images.getJSONObject(i).optString("data"))
					.append("\"/>");
		}
		return html.append("</body></html>").toString();
	}

	/** The records of a list section that pass, newest (addtime, then id) first. */
	static List<JSONObject> newestFirst(String section, Predicate<JSONObject> filter) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = StandInServer.section(section);
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.optJSONObject(i);
			if (item != null && filter.test(item)) {
				out.add(item);
			}
		}
		Collections.sort(out, (x, y) -> {
			int byTime = y.optString("addtime").compareTo(x.optString("addtime"));
			return byTime != 0 ? byTime : Integer.compare(y.optInt("id"), x.optInt("id"));
		});
		return out;
	}

	/** The request's page (from 1) of a list. */
	static List<JSONObject> page(Request request, List<JSONObject> all) {
		int page;
		try {
			page = Math.max(1, Integer.parseInt(request.get("page", "1").trim()));
		} catch (NumberFormatException e) {
			page = 1;
		}
		int from = Math.min(all.size(), (page - 1) * PAGE);
		return all.subList(from, Math.min(all.size(), from + PAGE));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
