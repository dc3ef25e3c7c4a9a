/*
 * Scales the two visible pages while the pager scrolls, but only when the ZoomIn effect is set,
 * using the views the adapter registered for each position. Any other effect, or none, leaves the
 * pages unscaled. Registered views stay in the map until another view is registered for the same
 * position.
 */
package com.example.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 带翻页效果的ViewPager。适配器用setViewForPosition登记每页的View，
 * 翻页时按登记的View做效果，destroyItem时用getViewForPosition取回。
 */
public class JazzyViewPager extends ViewPager {
	// ZoomIn时离开和进入的页面最小缩到的比例
	private static final float ZOOM_MIN = 0.5f;

	private TransitionEffect effect;
	private Map<Integer, View> pageViews = new HashMap<Integer, View>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		this.effect = effect;
	}

	public void setViewForPosition(View view, int position) {
		pageViews.put(Integer.valueOf(position), view);
	}

	public View getViewForPosition(int position) {
		return pageViews.get(Integer.valueOf(position));
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		// At offset 0 the left page is at 1 and the right at 0.5; halfway (offset 0.5) both are at
		// 0.75.
		if (effect == TransitionEffect.ZoomIn) {
			// 左边的页面随滑动缩小，右边的页面随滑动放大到原大小
			scale(getViewForPosition(position), 1 - (1 - ZOOM_MIN) * offset);
			scale(getViewForPosition(position + 1), ZOOM_MIN + (1 - ZOOM_MIN) * offset);
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

	private void scale(View view, float scale) {
		// A position with no registered view, such as the one after the last page, is skipped.
		if (view != null) {
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}
}
