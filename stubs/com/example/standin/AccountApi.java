// Part of the stand-in API server (see StandInServer): the account endpoints. "zhuce" act=1 is
// also the SMS gateway's stand-in: it makes a code, logs "SMS to <phone>: <code>" and keeps it in
// the records ("sms_codes"); "denglu" logs in with that code, creating the user on first login.
// Users ("users") hold the profile, the "more" page data, the bank card and the resume ("resume").
package com.example.standin;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

final class AccountApi {
	private static final Random RANDOM = new Random();
	/** zhujia 1/2/3 as the resume shows it. */
	private static final String[] ZHUJIA = { "住家", "不住家", "不限" };

	static void register(StandInServer s) {
		s.api("zhuce", AccountApi::zhuce);
		s.api("denglu", AccountApi::denglu);
		s.api("ustatus", AccountApi::ustatus);
		s.api("more", AccountApi::more);
		s.api("bank_card", AccountApi::bankCard);
		s.api("bank_card_change", AccountApi::bankCardChange);
		s.api("resumeinfo", AccountApi::resumeinfo);
		s.api("xg", AccountApi::xg);
		s.page("bmuser/yjkkcb", AccountApi::yjkkcb);
		s.page("tdc", AccountApi::tdc);
	}

	/** zhuce: phone, act. act=1 sends an SMS code (type 6); the reply text is "message". */
	static Object zhuce(Request request) throws JSONException {
		String phone = request.get("phone", "");
		if (!"1".equals(request.get("act"))) {
			return new JSONObject().put("type", 0).put("message", "不支持的操作");
		}
		if (!phone.matches("1[3-9]\\d{9}")) {
			return new JSONObject().put("type", 0).put("message", "手机号格式不正确");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		JSONObject sms = StandInServer.find("sms_codes", "phone", phone);
		if (sms == null) {
			sms = new JSONObject().put("phone", phone);
			StandInServer.section("sms_codes").put(sms);
		}
		sms.put("code", code);
		StandInServer.LOG.info("SMS to " + phone + ": " + code);
		return new JSONObject().put("type", 6).put("message", "验证码已发送");
	}

	/** denglu: phone, vercode (the SMS code). type 3 with the user's ids; else "message". */
	static Object denglu(Request request) throws JSONException {
		String phone = request.get("phone", "");
		JSONObject sms = StandInServer.find("sms_codes", "phone", phone);
		if (sms == null || !sms.optString("code").equals(request.get("vercode"))) {
			return new JSONObject().put("type", 0).put("message", "验证码错误");
		}
		sms.remove("code");
		JSONObject user = StandInServer.find("users", "phone", phone);
		if (user == null) {
			String userid = nextId("userid");
			user = new JSONObject().put("userid", userid).put("resumeid", nextId("resumeid")).put("zhuangtai", "0")
					.put("phone", phone).put("fullname", "").put("tdc_url", "tdc/?userid=" + userid);
			StandInServer.section("users").put(user);
		}
		return new JSONObject().put("type", 3).put("message", "登录成功").put("userid", user.getString("userid"))
				.put("resumeid", user.optString("resumeid")).put("zhuangtai", user.optString("zhuangtai"))
				.put("fullname", user.optString("fullname"));
	}

	/** ustatus: userid, resumeid, zhuangtai. */
	static Object ustatus(Request request) throws JSONException {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		user.put("zhuangtai", request.get("zhuangtai", ""));
		return StandInServer.ok().put("zhuangtai", user.getString("zhuangtai"));
	}

	/** more: userid, phone. The "more" page: name, frozen amount, QR image, new notices. */
	static Object more(Request request) throws JSONException {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		JSONObject data = new JSONObject();
		data.put("fullname", user.optString("fullname"));
		data.put("amount", user.optString("amount", "0.00"));
		data.put("tdc_url", request.absolute(user.optString("tdc_url")));
		data.put("ad_url", request.absolute(user.optString("ad_url")));
		data.put("ad_img_url", request.absolute(user.optString("ad_img_url")));
		data.put("notification_num", newNotices(user.getString("userid")));
		return StandInServer.ok().put("data", data);
	}

	/** The user's notices not read yet. */
	private static int newNotices(String userid) {
		int count = 0;
		JSONArray notices = StandInServer.section("notices");
		for (int i = 0; i < notices.length(); i++) {
			JSONObject notice = notices.optJSONObject(i);
			if (notice != null && userid.equals(notice.optString("userid")) && !"1".equals(notice.optString("state"))) {
				count++;
			}
		}
		return count;
	}

	/** bank_card: userid, phone. The bound card; empty fields when there is none. */
	static Object bankCard(Request request) throws JSONException {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		JSONObject data = new JSONObject().put("bank_type_cn", user.optString("bank_type_cn"))
				.put("bank_card_id", user.optString("bank_card_id"));
		return StandInServer.ok().put("data", data);
	}

	/** bank_card_change: userid, phone, bank_type_cn, bank_card_id. */
	static Object bankCardChange(Request request) throws JSONException {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		String card = request.get("bank_card_id", "").trim();
		if (card.length() == 0) {
			return StandInServer.fail("卡号不能为空");
		}
		user.put("bank_type_cn", request.get("bank_type_cn", "")).put("bank_card_id", card);
		return StandInServer.ok().put("msg", "保存成功");
	}

	/** The user whose userid and resumeid both match, or null. */
	private static JSONObject resumeOwner(Request request) {
		JSONObject user = StandInServer.user(request.get("userid"));
		return user != null && user.optString("resumeid").equals(request.get("resumeid")) ? user : null;
	}

	/** resumeinfo: userid, resumeid, phone. Every field the screen reads, "" or [] when unset. */
	static Object resumeinfo(Request request) throws JSONException {
		JSONObject user = resumeOwner(request);
		if (user == null) {
			return StandInServer.fail("简历不存在");
		}
		JSONObject resume = user.optJSONObject("resume");
		resume = resume != null ? resume : new JSONObject();
		JSONObject data = new JSONObject();
		data.put("photo_img", request.absolute(resume.optString("photo_img")));
		data.put("fullname", user.optString("fullname"));
		data.put("telephone", user.optString("phone"));
		for (String key : new String[] { "age", "huji", "intention_jobs", "experience_cn", "zhujia", "miaoshu",
				"education_cn", "stature", "shengxiao", "xingzuo", "nowplace_cn", "certificate_cn", "techang" }) {
			data.put(key, resume.optString(key));
		}
		for (String key : new String[] { "xinzi", "work_ll", "pinglun_nos", "pingluns" }) {
			JSONArray list = resume.optJSONArray(key);
			data.put(key, list != null ? list : new JSONArray());
		}
		return StandInServer.ok().put("data", data);
	}

	/** xg: act=1 userid, resumeid, zhujia (1/2/3); act=2 userid, resumeid, miaoshu, appfrom. */
	static Object xg(Request request) throws JSONException {
		JSONObject user = resumeOwner(request);
		if (user == null) {
			return StandInServer.fail("简历不存在");
		}
		JSONObject resume = user.optJSONObject("resume");
		if (resume == null) {
			resume = new JSONObject();
			user.put("resume", resume);
		}
		String act = request.get("act", "");
		if (act.equals("1")) {
			String zhujia = request.get("zhujia", "");
			if (!zhujia.matches("[123]")) {
				return StandInServer.fail("请选择住家类型");
			}
			resume.put("zhujia", ZHUJIA[Integer.parseInt(zhujia) - 1]);
		} else if (act.equals("2")) {
			String miaoshu = request.get("miaoshu", "").trim();
			if (miaoshu.length() == 0) {
				return StandInServer.fail("自我介绍不能为空");
			}
			resume.put("miaoshu", miaoshu);
		} else {
			return StandInServer.fail("不支持的操作");
		}
		return StandInServer.ok().put("msg", "修改成功");
	}

	/** yjkkcb/: appkey, w, h, userid. The user's course timetable as a page. */
	static Object yjkkcb(Request request) {
		String userid = request.get("userid", "");
		StringBuilder rows = new StringBuilder();
		JSONArray courses = StandInServer.section("courses");
		for (int i = 0; i < courses.length(); i++) {
			JSONObject course = courses.optJSONObject(i);
			if (course != null && userid.equals(course.optString("userid"))) {
				rows.append("<tr><td>").append(html(course.optString("date"))).append(' ')
						.append(html(course.optString("time"))).append("</td><td>")
						.append(html(course.optString("title"))).append("</td><td>")
						.append(html(course.optString("place"))).append("</td></tr>");
			}
		}
		String body = rows.length() > 0
				? "<table width=\"100%\"><tr><th>时间</th><th>课程</th><th>地点</th></tr>" + rows + "</table>"
				: "<p>暂无课程</p>";
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>课程表</title>"
				+ "<meta name=\"viewport\" content=\"width=" + html(request.get("w", "device-width")) + "\">"
				+ "</head><body><h3>课程表</h3>" + body + "</body></html>";
	}

	/** tdc/?userid=: the user's QR code, encoding its userid, as a PNG made by zxing. */
	static Object tdc(Request request) throws Exception {
		JSONObject user = StandInServer.user(request.get("userid"));
		if (user == null) {
			return StandInServer.fail("用户不存在");
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		MatrixToImageWriter.writeToStream(
				new QRCodeWriter().encode(user.getString("userid"), BarcodeFormat.QR_CODE, 300, 300), "PNG", png);
		return png.toByteArray();
	}

	/** The next free number for a users field, as text. */
	private static String nextId(String field) {
		int max = 0;
		JSONArray users = StandInServer.section("users");
		for (int i = 0; i < users.length(); i++) {
			try {
				max = Math.max(max, Integer.parseInt(users.optJSONObject(i).optString(field, "0")));
			} catch (NumberFormatException e) {
				// not a number: ignored
			}
		}
		return String.valueOf(max + 1);
	}

	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
