/*
 * Parses one notice page for CeShi. It stores visit_time in CeShi.lastTime and, on type 1, adds
 * one ContractInfo per data entry to CeShi.items. Here ContractInfo carries short_msg, state, time
 * and id rather than contract fields.
 */
package com.example.nurse1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.ContractInfo;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

class TestDataCallback extends HeldResponseHandler {
	final CeShi testPage;

	TestDataCallback(CeShi page) {
		this.testPage = page;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		System.out.println(content);
		if (!StringUtils.isEmpty(content)) {
			JSONObject jObject;
			try {
				jObject = new JSONObject(content);
				int type = jObject.getInt("type");

				// Set before the type check, so any reply with visit_time updates lastTime. If the
				// key is missing, getString throws and nothing is added.
				testPage.lastTime = jObject.getString("visit_time");

				System.out.println("时间是" + testPage.lastTime);

				if (type == 1) {
					JSONArray mjArray = jObject.getJSONArray("data");

					for (int i = 0; i < mjArray.length(); i++) {
						JSONObject mjObject = mjArray.getJSONObject(i);
						ContractInfo info = new ContractInfo();
						info.setShortMsg(mjObject.optString("short_msg"));
						info.setState(mjObject.optString("state"));
						info.setTime(mjObject.optString("time"));
						info.setId(mjObject.optString("id"));
						
						// Entries are appended; TestRefreshRunnable clears items before it calls
						// loadNotices to start over.
						testPage.items.add(info);

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onFinish() {		
		// Unlike the contract callbacks, nothing is redrawn or dismissed here.
		super.onFinish();
	}

}
