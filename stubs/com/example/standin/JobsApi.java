// Part of the stand-in API server (see StandInServer): the jobs endpoints. Records: "jobs" (the
// postings; "auid" is the employer, "apply_state" the state the employer's side puts a new
// application in), "applications" ({userid, jobid, state, refuse_reason, refuse_reason_text,
// addtime}) and "messages" (what workers send employers; LiaoTianJiLu's message_log reads it).
package com.example.standin;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JobsApi {
	/** Postings per zhaopinnew page. */
	static final int JOB_PAGE = 5;
	/** Rows per applied_jobs_list page (the client's JobListResponseHandler.PAGE_SIZE). */
	static final int APPLIED_PAGE = 10;

	static void register(StandInServer s) {
		s.api("zhaopinnew", JobsApi::zhaopinnew);
		s.api("yingpin", JobsApi::yingpin);
		s.api("applied_jobs_list", JobsApi::appliedJobsList);
		s.api("applied_jobs_info", JobsApi::appliedJobsInfo);
		s.api("shanghu", JobsApi::shanghu);
		s.api("to_recommend_myself", JobsApi::recommendMyself);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static int page(Request request) {
		try {
			return Math.max(1, Integer.parseInt(request.get("page", "1")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** "2" lets the worker recommend herself to employers, "1" not; a user record may say so. */
	static String messageLog(String userid) {
		JSONObject user = StandInServer.user(userid);
		return user != null ? user.optString("message_log", "2") : "2";
	}

	static JSONObject application(String userid, String jobid) {
		JSONArray all = StandInServer.section("applications");
		for (int i = 0; i < all.length(); i++) {
			JSONObject a = all.optJSONObject(i);
			if (a.optString("userid").equals(userid) && a.optString("jobid").equals(jobid)) {
				return a;
			}
		}
		return null;
	}

	/** zhaopinnew: userid, resumeid, phone, subclass, page, time, district (filters when not empty). */
	static Object zhaopinnew(Request request) throws JSONException {
		String subclass = request.get("subclass", "");
		String district = request.get("district", "");
		JSONArray jobs = StandInServer.section("jobs");
		JSONArray matching = new JSONArray();
		JSONArray subs = new JSONArray();
		JSONArray districts = new JSONArray();
		String seenSubs = ",", seenDistricts = ",";
		for (int i = 0; i < jobs.length(); i++) {
			JSONObject job = jobs.getJSONObject(i);
			String sub = job.optString("subclass"), city = job.optString("district");
			// The filter dialog has room for 6 job types and 3 cities.
			if (!seenSubs.contains("," + sub + ",") && subs.length() < 6) {
				seenSubs += sub + ",";
				subs.put(new JSONObject().put("sub", sub));
			}
			if (!seenDistricts.contains("," + city + ",") && districts.length() < 3) {
				seenDistricts += city + ",";
				districts.put(new JSONObject().put("district", city));
			}
			if ((subclass.length() == 0 || subclass.equals(sub)) && (district.length() == 0 || district.equals(city))) {
				matching.put(job);
			}
		}
		int from = (page(request) - 1) * JOB_PAGE;
		if (from >= matching.length()) {
			return StandInServer.fail(from == 0 ? "暂无符合条件的职位" : "没有更多职位了");
		}
		JSONArray data = new JSONArray();
		for (int i = from; i < Math.min(from + JOB_PAGE, matching.length()); i++) {
			JSONObject job = matching.getJSONObject(i);
			data.put(new JSONObject().put("id", job.optString("id")).put("jobs_name", job.optString("jobs_name"))
					.put("jobs_bh", job.optString("jobs_bh")).put("wage_cn", job.optString("wage_cn"))
					.put("district_cn", job.optString("district_cn")).put("subclass", job.optString("subclass"))
					.put("contents", job.optString("contents")));
		}
		return StandInServer.ok().put("data", data).put("subclass", subs).put("district", districts)
				.put("message_log", messageLog(request.get("userid"))).put("visit_time", now());
	}

	/** yingpin: userid, resumeid, id (the job). */
	static Object yingpin(Request request) throws JSONException {
		String userid = request.get("userid", "");
		JSONObject job = StandInServer.find("jobs", "id", request.get("id"));
		if (userid.length() == 0) {
			return StandInServer.fail("请先登录");
		}
		if (job == null) {
			return StandInServer.fail("该职位不存在");
		}
		if (application(userid, job.optString("id")) != null) {
			return StandInServer.fail("您已经应聘过该职位");
		}
		StandInServer.section("applications").put(new JSONObject().put("userid", userid)
				.put("jobid", job.optString("id")).put("state", job.optString("apply_state", "雇主未查看简历"))
				.put("addtime", now()));
		return StandInServer.ok().put("msg", "应聘成功");
	}

	/** applied_jobs_list: userid, phone, page, time. Newest application first. */
	static Object appliedJobsList(Request request) throws JSONException {
		String userid = request.get("userid", "");
		JSONArray all = StandInServer.section("applications");
		JSONArray mine = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			if (all.getJSONObject(i).optString("userid").equals(userid)) {
				mine.put(all.getJSONObject(i));
			}
		}
		JSONArray data = new JSONArray();
		int from = (page(request) - 1) * APPLIED_PAGE;
		for (int i = from; i < Math.min(from + APPLIED_PAGE, mine.length()); i++) {
			JSONObject a = mine.getJSONObject(i);
			JSONObject job = StandInServer.find("jobs", "id", a.optString("jobid"));
			data.put(new JSONObject().put("jobid", a.optString("jobid")).put("state", a.optString("state"))
					.put("jobs_name", job != null ? job.optString("jobs_name") : "")
					.put("address", job != null ? job.optString("district_cn") : ""));
		}
		return StandInServer.ok().put("data", data).put("message_log", messageLog(userid)).put("visit_time", now());
	}

	/** applied_jobs_info: userid, jobid, phone. */
	static Object appliedJobsInfo(Request request) throws JSONException {
		JSONObject job = StandInServer.find("jobs", "id", request.get("jobid"));
		if (job == null || application(request.get("userid", ""), job.optString("id")) == null) {
			return StandInServer.fail("没有这条应聘记录");
		}
		return StandInServer.ok().put("data", new JSONObject().put("jobs_name", job.optString("jobs_name"))
				.put("jobs_bh", job.optString("jobs_bh")).put("wage_cn", job.optString("wage_cn"))
				.put("district_cn", job.optString("district_cn")).put("contents", job.optString("contents")));
	}

	/** shanghu: userid, jobid, shanghu ("1" agrees to start work, "2" refuses), refuse_reason, refuse_reason_text, phone. */
	static Object shanghu(Request request) throws JSONException {
		JSONObject a = application(request.get("userid", ""), request.get("jobid", ""));
		String answer = request.get("shanghu", "");
		if (a == null) {
			return StandInServer.fail("没有这条应聘记录");
		}
		if (!a.optString("state").equals("已电话沟通") || !(answer.equals("1") || answer.equals("2"))) {
			return StandInServer.fail("当前状态不能操作");
		}
		a.put("state", answer.equals("1") ? "已上户" : "已拒绝");
		if (answer.equals("2")) {
			a.put("refuse_reason", request.get("refuse_reason", "")).put("refuse_reason_text",
					request.get("refuse_reason_text", ""));
		}
		return StandInServer.ok().put("state", a.optString("state"))
				.put("msg", answer.equals("1") ? "已同意上户" : "已拒绝上户");
	}

	/**
	 * to_recommend_myself: userid, phone, content, and jobid (GeiGuZhuShaoJuHua: the job's
	 * employer gets it) or auid (LiaoTianJiLu's chat with that employer).
	 */
	static Object recommendMyself(Request request) throws JSONException {
		String userid = request.get("userid", "");
		String text = request.get("content", "").trim();
		String jobid = request.get("jobid", "");
		String auid = request.get("auid", "");
		if (jobid.length() > 0) {
			JSONObject job = StandInServer.find("jobs", "id", jobid);
			if (job == null) {
				return StandInServer.fail("该职位不存在");
			}
			auid = job.optString("auid");
		}
		if (userid.length() == 0 || auid.length() == 0) {
			return StandInServer.fail("发送失败");
		}
		if (text.length() == 0) {
			return StandInServer.fail("您还没有输入留言");
		}
		JSONArray messages = StandInServer.section("messages");
		int id = 0;
		for (int i = 0; i < messages.length(); i++) {
			id = Math.max(id, messages.getJSONObject(i).optInt("id"));
		}
		messages.put(new JSONObject().put("id", id + 1).put("userid", userid).put("auid", auid).put("jobid", jobid)
				.put("from", "worker").put("text", text).put("addtime", now()));
		return StandInServer.ok();
	}
}
