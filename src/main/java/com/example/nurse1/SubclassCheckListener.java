/*
 * Makes the job type radio buttons act as one group and stores the chosen type's count as text in
 * activity.subclass. Only check events do work, because unchecking the other buttons calls this
 * listener again with isChecked false.
 */
package com.example.nurse1;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.example.entity.CountEntity;

/* 
 * 职位类型选项的选中事件监听器
 */
class SubclassCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoActivity activity;

	SubclassCheckListener(InfoActivity owner) {
		this.activity = owner;
	}

	public void selectSubclass(int buttonId) {
		for (RadioButton jobType : activity.jobTypeButtons) {
			// 对于选项卡中其他的子类型一律不选中
			if (jobType.getId() != buttonId) {
				jobType.setChecked(false);
				jobType.setTextColor(activity.getResources()
						.getColor(R.color.heise));
			} else {
				jobType.setTextColor(activity.getResources()
						.getColor(R.color.baise));
				// Button i maps to jobTypes entry i, so jobTypeButtons must follow the order of
				// jobTypes. A count of 12, for example, sets subclass to "12".
				for (int i = 0; i < activity.jobTypes.size(); ++i) {
					if (activity.jobTypeButtons[i].getId() == buttonId) {
						activity.subclass = new StringBuilder(String
								.valueOf(((CountEntity) activity.jobTypes
										.get(i)).getCount())).toString();
					}
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			selectSubclass(buttonView.getId());
		}

	}
}
