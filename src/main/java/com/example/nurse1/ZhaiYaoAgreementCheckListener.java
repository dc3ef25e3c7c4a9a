/*
 * Copies the summary screen's agreeCheckBox state into HeTongZhaiYao.checkedState for
 * ZhaiYaoAgreeClickListener.
 */
package com.example.nurse1;

import android.widget.CompoundButton;

//同意协议
class ZhaiYaoAgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HeTongZhaiYao zhaiYaoActivity;

	ZhaiYaoAgreementCheckListener(HeTongZhaiYao activity) {
		zhaiYaoActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
		// Reads the checkbox directly rather than the isChecked argument: "1" means checked, "2"
		// unchecked.
		if(zhaiYaoActivity.agreeCheckBox.isChecked()){
			zhaiYaoActivity.checkedState = "1";
		}else{
			zhaiYaoActivity.checkedState = "2";
		}
	}
}
