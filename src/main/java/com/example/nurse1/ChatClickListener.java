/*
 * Routes chat-screen clicks by view id. zhaopin_back closes the activity, and fasong sends the
 * typed message or shows a toast when the input is empty. huatong starts voice input through the
 * recognizer dialog.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;

class ChatClickListener implements View.OnClickListener {
	final LiaoTianJiLuAcitvity owner;
	ChatClickListener (LiaoTianJiLuAcitvity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.zhaopin_back:
			owner.finish();
			break;
		case R.id.fasong:
			if (!StringUtils.isEmpty(owner.inputEdit.getText().toString())) {
				owner.sendMessage();
			} else {
				Toast.makeText(owner, "您还没有输入留言", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.huatong:
			Log.e(owner.tag, "111111");
			// Recognizer parameters are set before the listener is attached and the dialog is
			// shown, so this session uses them.
			owner.configureRecognizer();
			Log.e(owner.tag, "22222");
			Log.e(owner.tag, "111111");
			owner.recognizerDialog.setListener(owner.dialogListener);
			owner.recognizerDialog.show();
			owner.showTip(owner.getString(R.string.text_begin));
			break;
		default:
			break;
		}
	}
}
