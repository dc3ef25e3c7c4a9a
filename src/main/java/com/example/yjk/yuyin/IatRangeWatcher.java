/*
 * Keeps the text in an EditTextPreference's field to an integer between min and max, both
 * included. After each edit, any non-empty text that does not parse or falls outside the range
 * shows a toast and is replaced with the preference's saved value.
 */
package com.example.yjk.yuyin;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 限制设置项的数字输入在[min, max]之间，超出时提示并恢复为已保存的值。
 */
public class IatRangeWatcher implements TextWatcher {
	private final Context context;
	private final EditTextPreference preference;
	private final int min;
	private final int max;

	public IatRangeWatcher(Context context, EditTextPreference preference, int min, int max) {
		this.context = context;
		this.preference = preference;
		this.min = min;
		this.max = max;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Empty text is let through, so the user can clear the field before typing a new number.
		if (text.length() == 0) {
			return;
		}
		boolean inRange;
		try {
			int value = Integer.parseInt(text);
			inRange = value >= min && value <= max;
		} catch (NumberFormatException e) {
			// Non-numeric text, or a number too large for an int, counts as out of range.
			inRange = false;
		}
		if (!inRange) {
			Toast.makeText(context, "取值范围：" + min + "-" + max, Toast.LENGTH_SHORT).show();
			String saved = preference.getText() == null ? "" : preference.getText();
			// 已保存的值本身也越界时清空，免得反复恢复
			if (saved.equals(text)) {
				saved = "";
			}
			EditText editText = preference.getEditText();
			// setText runs this watcher again on the restored text; an empty string returns early
			// there, and an in-range saved value passes.
			editText.setText(saved);
			editText.setSelection(saved.length());
		}
	}
}
