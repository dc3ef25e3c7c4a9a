/*
 * Page listener that turns a drag at either end of XiaoShiGongActivity's pager into a confirm
 * dialog. onPageScrollStateChanged records the scroll state, onPageSelected updates page and the
 * page/count label, and onPageScrolled looks for a drag with zero offset on page 1 (dialogType 1,
 * reload from the start) or on the last page (dialogType 2, next page). canShowDialog must be true
 * for the dialog to show; the dialog listeners set it back to true.
 */
package com.example.nurse1;

import android.support.v4.view.ViewPager;

class XiaoShiGongPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener
{
	final XiaoShiGongActivity	activity;

	XiaoShiGongPageListener(XiaoShiGongActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		// ViewPager positions start at 0 and page at 1: position 2 shows as page 3.
		activity.page = position + 1;

		activity.orderCountView.setText(activity.page + "/" + activity.orderList.size());

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// maxScrollOffset keeps the largest offset seen so far and is compared against on later pages.
		if (activity.maxScrollOffset < positionOffsetPixels)
		{
			activity.maxScrollOffset = positionOffsetPixels;
		}
		if (activity.page == 1)
		{
			if (positionOffsetPixels == 0)
			{
				if (activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING)
				{
					activity.dialogType = 1;
					if (activity.canShowDialog == true)
					{
						activity.pageNumber = activity.page;
						if (activity.page == 1)
						{
							activity.showConfirmDialog();
						}
					}
				}
			}
		}
		else
		{
			// lastPage equals the order count, so this fires only on the last page.
			if (activity.page == activity.lastPage && (positionOffsetPixels == 0 || positionOffsetPixels == activity.maxScrollOffset))
			{
				if (activity.scrollState == ViewPager.SCROLL_STATE_DRAGGING)
				{
					activity.dialogType = 2;
					if (activity.canShowDialog == true)
					{
						activity.showConfirmDialog();
					}
				}
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		activity.scrollState = state;
	}

}
