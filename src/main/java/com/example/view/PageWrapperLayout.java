/*
 * A FrameLayout subclass that adds nothing but a constructor taking a Context.
 */
package com.example.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 包裹ViewPager页面的容器，第一个子View就是页面本身。
 */
public class PageWrapperLayout extends FrameLayout {

	public PageWrapperLayout(Context context) {
		super(context);
	}
}
