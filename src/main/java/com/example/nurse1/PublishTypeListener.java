/*
 * Stores the article-type code of the checked radio button in PublishArticleActivity.articleType.
 * The checked option is coloured textblue and the other two contentcolor.
 */
package com.example.nurse1;

import android.widget.RadioGroup;

// 文章类型选择监听器
class PublishTypeListener implements RadioGroup.OnCheckedChangeListener {
    PublishTypeListener(PublishArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.publish_rb1:
                // publish_rb1 maps to "0", publish_rb2 to "2" and publish_rb3 to "5". For example,
                // checking publish_rb2 sets "2" and turns only optionRadio2 blue. An unknown id
                // leaves both the type and the colours unchanged.
                activity.articleType = "0";
                activity.optionRadio1.setTextColor(activity.getResources().getColor(R.color.textblue));
                activity.optionRadio2.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                activity.optionRadio3.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                break;
            case R.id.publish_rb2:
                activity.articleType = "2";
                activity.optionRadio1.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                activity.optionRadio2.setTextColor(activity.getResources().getColor(R.color.textblue));
                activity.optionRadio3.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                break;
            case R.id.publish_rb3:
                activity.articleType = "5";
                activity.optionRadio1.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                activity.optionRadio2.setTextColor(activity.getResources().getColor(R.color.contentcolor));
                activity.optionRadio3.setTextColor(activity.getResources().getColor(R.color.textblue));
                break;
        }
    }

    final PublishArticleActivity activity;
}
