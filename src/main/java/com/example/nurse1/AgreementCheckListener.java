/*
 * Copies the agreement checkbox state into HeTongXiangQing.agreeState, which AgreeClickListener
 * checks before it sends agree.
 */
package com.example.nurse1;

import android.widget.CompoundButton;

// 同意协议

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final HeTongXiangQing xiangQingActivity;

	AgreementCheckListener(HeTongXiangQing activity) {
		xiangQingActivity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {


		// Reads the checkbox itself, not isChecked: "1" means checked, "2" unchecked.
		if(xiangQingActivity.checkBox.isChecked()){
			xiangQingActivity.agreeState = "1";
		}else{
			xiangQingActivity.agreeState = "2";
		}
		 
	}

}
