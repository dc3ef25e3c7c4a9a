/*
 * Tracks the pager's page and drag state on InfoActivity and turns an over-scroll at either end
 * into a confirm dialog. onPageScrollStateChanged stores the scroll state and onPageSelected
 * records the position and the page counter text. onPageScrolled reads both and opens the dialog
 * when the user drags past the first or last page while canShowDialog is true. It sets dialogType
 * for ConfirmDialogClickListener.
 */
package com.example.nurse1;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * viewPager页面改变接口OnPageChangeListener
 */
class InfoPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final InfoActivity activity;

	InfoPageChangeListener(InfoActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onPageSelected(int position) {
		activity.fragments.size();
		InfoActivity.viewPager.setCurrentItem(position);
		setCurrentPage(position);
		// currentPosition and selectedPosition both take this index. The counter shows it
		// one-based, e.g. index 0 shows "1".
		setSelectedPosition(position);
		activity.currentItemText.setText(String.valueOf(position + 1));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		Log.e(activity.tag, "maxpos" + activity.currentPosition);
		// 分别判断是否已划到了第一页和最后一页

		// 第一页继续滑动时，调出重新加载的确认对话框
		if (activity.selectedPosition == 0) {
			// Zero offset pixels during a drag means the pager is not moving, which on an end page
			// means the user is pulling past it.
			if (positionOffsetPixels == 0) {
				if (activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
					// dialogType is set even when no dialog follows.
					activity.dialogType = 1;
					if (activity.canShowDialog) {
						activity.page = 1;
						String temp = activity.currentItemText.getText()
								.toString();
						// The counter text must read "1", so the dialog opens only while the first
						// page is shown.
						if (temp.equals("1")) {
							activity.showConfirmDialog();
						}
					}

				}
			}
		}
		// 末页右滑，调出加载下一页的对话框
		else if (activity.selectedPosition == activity.currentPosition) {
			if (positionOffsetPixels == 0) {
				if (activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
					activity.dialogType = 2;
					if (activity.canShowDialog) {
						String temp1 = activity.currentItemText.getText()
								.toString();
						String temp2 = activity.totalNumText.getText()
								.toString();
						// The dialog opens only when the counter equals totalNumText, e.g. "5" and
						// "5" on the last of five pages.
						if (temp1.equals(temp2)) {
							activity.showConfirmDialog();

						}
					}

				}
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		activity.scrollState = state;
	}

	public void setCurrentPage(int index) {
		activity.currentPosition = index;
	}

	public void setSelectedPosition(int index) {
		activity.selectedPosition = index;
	}
}
