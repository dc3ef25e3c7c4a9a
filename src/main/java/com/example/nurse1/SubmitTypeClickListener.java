/*
 * Submits the activity's input text and picks the request by jobType: "1" sends a recommendation
 * and "2" an explanation.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import com.example.judgeversion.StringUtils;

class SubmitTypeClickListener implements View.OnClickListener {
    final GeiGuZhuShaoJuHua activity;

    SubmitTypeClickListener(GeiGuZhuShaoJuHua activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(activity.inputText.getText().toString())) {
            // Any other jobType does nothing and shows no toast; a null jobType throws here.
            if (activity.jobType.equals("1")) {
                activity.submitRecommend();
            } else if (activity.jobType.equals("2")) {
                activity.submitExplanation();
            }
        } else {
            // Shown only when the input is empty, and nothing is sent.
            Toast.makeText(activity, "您还没有填写内容", Toast.LENGTH_SHORT).show();
        }
    }
}
