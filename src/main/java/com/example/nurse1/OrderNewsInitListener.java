/*
 * Enables the ordernews_yuyin view of OrderNews once the speech engine reports that it started
 * successfully; any other code leaves the view as it was.
 */
package com.example.nurse1;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class OrderNewsInitListener implements InitListener {
    OrderNewsInitListener(OrderNews news) {
        this.news = news;
    }

    @Override
    public void onInit(int code) {
        if (code == ErrorCode.SUCCESS) {
            news.findViewById(R.id.ordernews_yuyin).setEnabled(true);
        }
    }

    final OrderNews news;
}
