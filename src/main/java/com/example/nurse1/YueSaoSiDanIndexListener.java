/*
 * Passes an index chosen through the IndexListener callback on to
 * YueSaoSiDanActivity.onPageSelected, unchanged.
 */
package com.example.nurse1;

import com.example.view.IndexListener;

class YueSaoSiDanIndexListener implements IndexListener {
    final YueSaoSiDanActivity activity;

    YueSaoSiDanIndexListener(YueSaoSiDanActivity activity) {
      this.activity=activity;
    }
    @Override
    public void onIndexSelected(int index) {
        activity.onPageSelected(index);
    }
}
