/*
 * Makes the RadioButtons held in activity.paramMap act as a single choice. A click checks the
 * button whose id matches the clicked view and unchecks every other one.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.RadioButton;

/**
 * RadioButton的点击事件监听OnClickListener，只选中被点击的按钮
 */
class RadioGroupClickListener implements View.OnClickListener {
	final InfoActivity activity;

	RadioGroupClickListener(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(View v) {
		int position;
		// paramMap must hold a RadioButton under each Integer key from 0 to size minus one.
		for (position = 0; position < activity.paramMap.size(); ++position) {
			if (((RadioButton) activity.paramMap.get(Integer
					.valueOf(position))).getId() == v.getId()) {
				((RadioButton) activity.paramMap.get(position)).setChecked(true);
			} else {
				((RadioButton) activity.paramMap.get(position))
						.setChecked(false);
			}
		}

	}
}
