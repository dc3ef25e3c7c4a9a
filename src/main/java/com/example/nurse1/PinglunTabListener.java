/*
 * Records the comment author choice on NewsPinglunActivity whenever its radio group changes, by
 * setting the activity's anonymous flag and recolouring both tab buttons.
 */
package com.example.nurse1;

import android.widget.RadioGroup;

/**
 * 评论署名选择：rb1实名（anonymous "0"），rb2匿名（"1"）；选中的按钮为textblue。
 */
class PinglunTabListener implements RadioGroup.OnCheckedChangeListener {
    PinglunTabListener(NewsPinglunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than rb1 counts as the second choice, so the flag becomes "1" and
        // rb2 turns blue.
        boolean named = checkedId == R.id.newspinglun_rb1;
        activity.anonymous = named ? "0" : "1";
        activity.tabRadio1.setTextColor(activity.getResources().getColor(named ? R.color.textblue : R.color.contentcolor));
        activity.tabRadio2.setTextColor(activity.getResources().getColor(named ? R.color.contentcolor : R.color.textblue));
    }

    final NewsPinglunActivity activity;
}
