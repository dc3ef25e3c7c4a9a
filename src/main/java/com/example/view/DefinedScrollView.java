/*
 * Lays its children side by side at full container size and pages between them by dragging. Once a
 * move passes touch slop the gesture is intercepted; onTouchEvent drags within the page range and
 * picks a page on release. snapToPage then starts a Scroller animation, which computeScroll
 * applies frame by frame. currentPage is restored by layout after a size change and updated by
 * snapToPage, which also notifies the listener.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页的容器：每个子View占满一屏，左右滑动翻页，翻到新的一页时通知IndexListener。
 */
public class DefinedScrollView extends ViewGroup {
	private Scroller scroller;
	private IndexListener pageListener;
	private int currentPage;
	private int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPageListener(IndexListener listener) {
		pageListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i*width to (i+1)*width; with width 1080 the third child covers 2160 to
			// 3240.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// After a size change the scroll offset is recomputed from currentPage, except while an
		// animation runs.
		if (changed && scroller.isFinished()) {
			scrollTo(currentPage * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			lastX = downX;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		default:
			break;
		}
		// Returning true takes the rest of the gesture from the children, which receive a cancel
		// event.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = ev.getX();
			lastX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// Scroll is clamped between 0 and the last page's left edge; three pages 1080 wide
			// give a range of 0 to 2160.
			int maxX = Math.max(getChildCount() - 1, 0) * getWidth();
			int x = getScrollX() + (int) (lastX - ev.getX());
			lastX = ev.getX();
			scrollTo(Math.max(0, Math.min(x, maxX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 滑过四分之一屏就翻到相邻的一页，否则回到当前页
			float moved = downX - ev.getX();
			int page = currentPage;
			// With width 1080 the threshold is 270, so a 300-pixel leftward swipe moves to the
			// next page.
			if (moved > getWidth() / 4) {
				page++;
			} else if (moved < -getWidth() / 4) {
				page--;
			}
			snapToPage(page);
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		// With no children the upper bound is -1, and the outer max turns that into page 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, capped at 500; a 300-pixel snap takes
		// 300 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx), 500));
		invalidate();
		if (page != currentPage) {
			currentPage = page;
			if (pageListener != null) {
				pageListener.onIndexSelected(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns false once the animation ends, which stops the
		// postInvalidate redraw loop.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
