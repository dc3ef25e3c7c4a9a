/*
 * Routes clicks on ZhaoPinXinXi's views by id. Back returns stateText and positionText with result
 * code 20 and finishes. The recommend view starts GeiGuZhuShaoJuHua with leixing "1" and jobId.
 * Agreeing and confirming a refusal both set shangHuAnswer and call submitShangHu; the refusal
 * first stores the checked reasons and the typed text. The jujueyuanyin panel is shown when
 * refusing and hidden on cancel.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

/**
 * The one listener on ZhaoPinXinXi's images: back (returns state and position), recommending
 * oneself to the employer, agreeing to start work, and refusing with reasons.
 */
class ZhaoPinClickListener implements View.OnClickListener {
	final ZhaoPinXinXi activity;

	ZhaoPinClickListener(ZhaoPinXinXi activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhaopin_back:
			Intent intent = new Intent();
			intent.putExtra("state", activity.stateText);
			intent.putExtra("position", activity.positionText);
			activity.setResult(20, intent);
			activity.finish();
			break;
		case R.id.xiangguzhutuijian:
			Intent recommend = new Intent(activity, GeiGuZhuShaoJuHua.class);
			recommend.putExtra("leixing", "1");
			recommend.putExtra("jobid", activity.jobId);
			activity.startActivity(recommend);
			break;
		case R.id.tongyishanghuxuanze:
			// shanghu "1" agrees to start work, "2" refuses.
			activity.shangHuAnswer = "1";
			activity.submitShangHu();
			break;
		case R.id.butongyishanghuxuanze:
			activity.findViewById(R.id.jujueyuanyin).setVisibility(View.VISIBLE);
			break;
		case R.id.yuanyin_queding:
			StringBuilder reasons = new StringBuilder();
			CheckBox[] boxes = { activity.optionCheckBox1, activity.optionCheckBox2, activity.optionCheckBox3,
					activity.optionCheckBox4, activity.optionCheckBox5, activity.optionCheckBox6 };
			// The checked box labels are joined with commas and no leading comma: boxes 2 and 5
			// give "label2,label5", and no checked box gives an empty string.
			for (CheckBox box : boxes) {
				if (box.isChecked()) {
					reasons.append(reasons.length() > 0 ? "," : "").append(box.getText());
				}
			}
			// Both reason fields are filled before submitShangHu is called, so they are in place
			// when it runs.
			activity.refuseReason = reasons.toString();
			activity.refuseReasonText = activity.reasonEditText.getText().toString();
			activity.shangHuAnswer = "2";
			activity.submitShangHu();
			break;
		case R.id.yuanyin_quxiao:
			activity.findViewById(R.id.jujueyuanyin).setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
