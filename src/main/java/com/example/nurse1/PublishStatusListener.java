/*
 * Maps the two publish-status radio buttons to PublishArticleActivity.anonymous and highlights
 * whichever one is checked.
 */
package com.example.nurse1;

import android.widget.RadioGroup;

// 文章发布状态监听器
class PublishStatusListener implements RadioGroup.OnCheckedChangeListener {
    PublishStatusListener(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.publish_rb4:
                // publish_rb4 stores "0" and publish_rb5 stores "1"; the checked button turns
                // textblue and the other turns contentcolor. Any other id changes nothing.
                activity.anonymous = "0";
                activity.optionRadio4.setTextColor(activity.getResources().getColor(R.color.textblue));
                activity.optionRadio5.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                break;
            case R.id.publish_rb5:
                activity.anonymous = "1";
                activity.optionRadio4.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                activity.optionRadio5.setTextColor(activity.getResources().getColor(R.color.textblue));
                break;
        }
    }

    final PublishArticleActivity activity;
}
