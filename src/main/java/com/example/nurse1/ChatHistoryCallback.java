/*
 * Loads chat history for LiaoTianJiLuAcitvity. A reply with type 1 turns each data item into a
 * BannerEntity on messages. For any other type it shows a toast and logs msg. Failures are logged
 * and hide the loading dialog.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.adapter.DialogueAdapter;
import com.example.entity.BannerEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects chat history into owner.messages. The list adapter is then built from it in onFinish().
 */
class ChatHistoryCallback extends HeldResponseHandler {

	final LiaoTianJiLuAcitvity owner;

	ChatHistoryCallback(LiaoTianJiLuAcitvity owner) {
		this.owner = owner;
	}
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.hide();
		// Reversing in place flips the received order: items added as A, B, C are listed as C, B,
		// A.
		Collections.reverse(owner.messages);
		owner.messageAdapter = new DialogueAdapter(owner, owner.messages);
		owner.listView.setAdapter(owner.messageAdapter);
		// Selecting getCount() places the list at its last row.
		owner.listView.setSelection(owner.messageAdapter.getCount());
	}

	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		Log.e(owner.tag, "arg0" + arg0.toString());
		if (!StringUtils.isEmpty(arg0)) {
			try {
				JSONObject jsonObject = new JSONObject(arg0);
				// getInt throws if type is absent or not a number; the JSONException is printed
				// below and nothing is added.
				if ((jsonObject.getInt("type")) == 1) {
					JSONArray jsonArray = jsonObject.optJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject info = jsonArray.getJSONObject(i);
						BannerEntity entity = new BannerEntity();
						int type = 1;
						String qq = "";
						// A non-empty a_said gives type 1 with that text. Otherwise b_said is used
						// with type 2, e.g. a_said "" and b_said "ok" give title ok and count 2.
						if (!StringUtils.isEmpty(info.optString("a_said")
								.toString())) {
							qq = info.optString("a_said");

						} else {
							qq = info.optString("b_said");
							type = 2;
						}
						entity.setTitle(qq);
						entity.setCount(type);
						entity.setSubtitle(info.optString("time"));
						owner.messages.add(entity);
					}
					return;
				} else {
					Toast.makeText(owner, "暂无留言纪录",
							Toast.LENGTH_SHORT).show();
					Log.e(owner.tag, jsonObject.getString("msg").toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onFailure(Throwable arg0) {
		super.onFailure(arg0);
		Log.e("Throwable", "" + arg0);
		LoadingDialog.hide();
	}

}
