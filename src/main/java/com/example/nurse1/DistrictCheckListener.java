/*
 * Makes the district radio buttons act as one group and records the chosen district name on the
 * activity. Only a check event does work. Unchecking the other buttons fires this listener again
 * with isChecked false, which the guard ignores.
 */
package com.example.nurse1;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.example.entity.CityEntity;

/* 
 *职位区域选项的选中事件监听
 */
class DistrictCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoActivity activity;

	DistrictCheckListener(InfoActivity owner) {
		this.activity = owner;
	}

	public void selectDistrict(int buttonId) {

		int i;
		for (RadioButton cityButton : activity.cityButtons) {
			// 对于选项卡中其他的项一律不选中
			if (cityButton.getId() != buttonId) {
				cityButton.setTextColor(activity.getResources().getColor(
						R.color.heise));
				cityButton.setChecked(false);
			} else {
				cityButton.setTextColor(activity.getResources().getColor(
						R.color.baise));
				// Button i is matched to cities entry i, so cityButtons must follow the order of
				// cities; the matching entry's name becomes activity.district.
				for (i = 0; i < activity.cities.size(); i++) {
					if (activity.cityButtons[i].getId() == buttonId) {
						activity.district = ((CityEntity) activity.cities
								.get(i)).getCityName();
					}
				}

			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			selectDistrict(buttonView.getId());
		}
	}
}
