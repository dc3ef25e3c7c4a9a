/*
 * Closes the PublishNotice screen when the view it is attached to is clicked.
 */
package com.example.nurse1;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener {
    NoticeCloseListener(PublishNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        notice.finish();
    }

    final PublishNotice notice;
}
