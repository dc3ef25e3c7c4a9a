/*
 * Forwards every switch change to OrderNews.refreshSwitchStates, ignoring which button changed and
 * its new checked state.
 */
package com.example.nurse1;

import android.widget.CompoundButton;

// 订阅开关：开关变化后刷新开/关文字
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    SwitchCheckListener(OrderNews news) {
        this.news = news;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        news.refreshSwitchStates();
    }

    final OrderNews news;
}
