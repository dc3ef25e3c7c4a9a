/*
 * Handles the reply to a sent chat message. On type 1 it adds an entity to messages holding the
 * input text, count 2 and subtitle 刚刚; otherwise it toasts msg. onFinish then hands the list to
 * the adapter and scrolls to the end.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.entity.BannerEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class ChatSendCallback extends HeldResponseHandler {
	final LiaoTianJiLuAcitvity owner;

	ChatSendCallback(LiaoTianJiLuAcitvity owner) {
		this.owner = owner;
	}
	@Override
	public void onFinish() {
		super.onFinish();
		// Refreshes the adapter and scrolls to the bottom only when messages is non-empty.
		if (!StringUtils.isEmpty(owner.messages)) {
			Log.e(owner.tag, "duihualist" + owner.messages.size());
			// messageAdapter is set in ChatHistoryCallback.onFinish, so it has to exist before a
			// send reply arrives here.
			owner.messageAdapter.setItems(owner.messages);
			owner.listView.setSelection(owner.messageAdapter.getCount());
		}
	}
	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		Log.e(owner.tag, arg0.toString());
		if (!StringUtils.isEmpty(arg0)) {
			try {
				JSONObject jsonObject = new JSONObject(arg0);
				// If type is absent, getInt throws; the error is printed, nothing is added and the
				// input keeps its text.
				if ((jsonObject.getInt("type")) == 1) {
					Log.e(owner.tag, "111111");
					BannerEntity entity = new BannerEntity();
					// Count 2 is the value ChatHistoryCallback gives b_said lines, so sent
					// messages share that type.
					entity.setCount(2);
					// The input is cleared only once the message is sent, so a refused one stays to
					// send again.
					entity.setTitle(owner.inputEdit.getText().toString());
					owner.inputEdit.setText("");
					entity.setSubtitle("刚刚");
					Log.e(owner.tag, "dianhua" + entity.toString());
					owner.messages.add(entity);
					Log.e(owner.tag, "duihualist" + owner.messages.toString());
				} else {
					Toast.makeText(owner, jsonObject.getString("msg").toString(), Toast.LENGTH_SHORT).show();
					Log.e(owner.tag, "type=0");
					Log.e(owner.tag, "错误信息" + jsonObject.getString("msg").toString());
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
	}
	}
