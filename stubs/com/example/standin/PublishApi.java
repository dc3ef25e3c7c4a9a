// Part of the stand-in API server (see StandInServer): the publishing endpoints: "wode/" (my
// participation: leixing 7 = the articles I published, 8 = those I commented on, 9 = my saved
// ones, section "shoucang"), the multipart "userfabu/fabu.php" (an article with its images, file
// parts "file[]") and the rules page "xuzhi/" (section "publish_rules").
package com.example.standin;

import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PublishApi {
	static void register(StandInServer s) {
		s.api("wode", PublishApi::wode);
		s.api("userfabu/fabu.php", PublishApi::fabu);
		s.page("bmuser/xuzhi", PublishApi::xuzhi);
	}

	/** wode/: appkey, [userid, phone], vercode, appfrom, leixing (7, 8 or 9), page. */
	static Object wode(Request request) throws JSONException {
		String userid = request.get("userid", "");
		String leixing = request.get("leixing", "7");
		return NewsApi.articleList(request, a -> {
			String aid = a.optString("id");
			if ("8".equals(leixing)) {
				return !NewsApi.newestFirst("pinglun", c -> aid.equals(c.optString("aid"))
						&& userid.equals(c.optString("userid"))).isEmpty();
			}
			if ("9".equals(leixing)) {
				return !NewsApi.newestFirst("shoucang", f -> aid.equals(f.optString("aid"))
						&& userid.equals(f.optString("userid"))).isEmpty();
			}
			return userid.length() > 0 && userid.equals(a.optString("userid"));
		});
	}

	/**
	 * userfabu/fabu.php (multipart): userid, appkey, phone, appfrom, vercode, leixing, title,
	 * content, pickey, niming, files "file[]".
	 */
	static Object fabu(Request request) throws JSONException {
		JSONObject reply;
		String title = request.get("title", "").trim();
		String content = request.get("content", "").trim();
		if (StandInServer.user(request.get("userid")) == null) {
			reply = StandInServer.fail("请先登录");
		} else if (title.length() == 0 || content.length() == 0) {
			reply = StandInServer.fail("标题和内容不能为空");
		} else {
			JSONArray articles = StandInServer.section("articles");
			int id = 0;
			for (int i = 0; i < articles.length(); i++) {
				id = Math.max(id, articles.getJSONObject(i).optInt("id"));
			}
			id++;
			JSONArray images = new JSONArray();
			for (UploadedFile file : request.files) {
				if ("file[]".equals(file.field)) {
					images.put(new JSONObject().put("name", file.filename).put("size", file.data.length)
							.put("data", Base64.getEncoder().encodeToString(file.data)));
				}
			}
			articles.put(new JSONObject().put("id", id).put("title", title)
					.put("description", content.length() > 40 ? content.substring(0, 40) : content)
					.put("content", content).put("link", "wenzhang/?id=" + id).put("pinglun", 0).put("click", 0)
					.put("leixing", request.get("leixing", "0")).put("imgsrc", "").put("addtime", NewsApi.now())
					.put("userid", request.get("userid")).put("niming", request.get("niming", "0"))
					.put("pickey", request.get("pickey", "")).put("images", images));
			reply = StandInServer.ok().put("msg", "发布成功");
		}
		return reply;
	}

	/** The publishing rules page (xuzhi/). */
	static Object xuzhi(Request request) {
		StringBuilder html = new StringBuilder(
				"<html><head><meta charset=\"utf-8\"><title>发表须知</title></head><body><h2>发表须知</h2><ol>");
		JSONArray rules = StandInServer.section("publish_rules");
		for (int i = 0; i < rules.length(); i++) {
			html.append("<li>").append(NewsApi.escape(rules.optString(i))).append("</li>");
		}
		return html.append("</ol></body></html>").toString();
	}
}
