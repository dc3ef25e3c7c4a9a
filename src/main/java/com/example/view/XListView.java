/*
 * Extends ListView with a pull-down refresh header and a load-more footer, and reports both
 * actions through an XListViewListener. The header is added as the first header view and is shown
 * by changing the height of its content view; setHeaderHeight also switches the hint between pull
 * and release text at the threshold. onTouchEvent follows the finger in raw screen coordinates. At
 * the top it grows or shrinks the header, at the bottom it adds up upward travel in pulledUp, and
 * on release it starts a refresh or a load when either has passed the threshold. The footer is
 * attached in setAdapter, and the caller ends each action with stopRefresh or stopLoadMore, which
 * clear the refreshing and loadingMore flags that block a second start.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.nurse1.R;

/**
 * 带下拉刷新头部和加载更多尾部的ListView。
 * 顶部下拉超过头部高度后松开触发onRefresh；点击尾部或在底部上拉触发onLoadMore。
 * 刷新头部是第一个header，所以列表条目的position从1开始。
 */
public class XListView extends ListView {
	/**
	 * Called by startRefresh and startLoadMore; while it is null those methods only update the
	 * views.
	 */
	private XListViewListener listener;

	private View headerContent;
	private TextView headerHint;
	private TextView headerTime;
	private ProgressBar headerProgress;

	private View footerView;
	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	/**
	 * Guards setAdapter so the footer view is added at most once, even when the adapter is
	 * replaced.
	 */
	private boolean footerAdded;

	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;

	// 头部完全露出的高度，也是触发刷新的距离
	private int threshold;
	/**
	 * -1 marks that no gesture is in progress; a move that arrives without a recorded down starts
	 * from its own position, so its first delta is zero.
	 */
	private float lastY = -1;
	/**
	 * Upward finger travel added up while the last row is visible; it is compared with threshold
	 * on release and reset on every down and release.
	 */
	private float pulledUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp converted to pixels; at a density of 2.0 this is 120 px.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);

		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		addHeaderView(header);
		// The header starts collapsed, so the list opens with no gap at the top.
		setHeaderHeight(0);

		footerView = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Hides the footer content until a caller enables loading more; the footer view itself is
		// attached only later, in setAdapter.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 尾部只加一次，放在设置适配器之前
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// During a refresh the header is left open; stopRefresh collapses it afterwards.
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Changing the setting also cancels a load in progress and resets the footer, so a later
		// stopLoadMore does nothing.
		loadingMore = false;
		footerProgress.setVisibility(View.GONE);
		footerHint.setText("查看更多");
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		// Acts only while refreshing, so repeated calls do nothing.
		if (refreshing) {
			refreshing = false;
			headerProgress.setVisibility(View.GONE);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText("查看更多");
		}
	}

	private int getHeaderHeight() {
		// The visible header height is read straight from its layout params, which setHeaderHeight
		// keeps at zero or above.
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContent.getLayoutParams();
		// Negative heights from an upward drag are clamped: a 30 px header dragged up 90 px gives
		// 30 + (int)(-90 / 1.8) = -20, which becomes 0.
		params.height = Math.max(height, 0);
		headerContent.setLayoutParams(params);
		// While refreshing, the hint keeps the refreshing text that startRefresh sets.
		if (!refreshing) {
			headerHint.setText(params.height > threshold ? "松开刷新" : "下拉刷新");
		}
	}

	private void startRefresh() {
		refreshing = true;
		// The header snaps to exactly the threshold height, and refreshing, now true, blocks
		// further dragging and refresh starts in onTouchEvent until stopRefresh.
		setHeaderHeight(threshold);
		headerHint.setText("正在刷新...");
		headerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Returns early when loading more is off or a load is already running, so a footer tap and
		// a pull-up cannot start two loads.
		if (!pullLoadEnable || loadingMore) {
			return;
		}
		loadingMore = true;
		footerHint.setText("正在加载...");
		footerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates, so the deltas do not depend on the view's own offset.
			lastY = ev.getRawY();
			pulledUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header follows the finger when the first item is visible and either the header
			// is already open or the drag is downward; dragging down 90 px adds (int)(90 / 1.8) =
			// 50 px of header.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：拉出头部，拉动距离按1.8折算
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / 1.8f));
				// Keeps the list at position 0 while the header height changes.
				setSelection(0);
			} else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				// 在底部上拉
				pulledUp -= deltaY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clears the move origin so the next gesture starts fresh.
			lastY = -1;
			// A release past the threshold starts a refresh, and otherwise a header that is not
			// refreshing collapses; with a threshold of 120 px, a header at 121 px refreshes and
			// one at 120 px closes.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& getHeaderHeight() > threshold) {
				startRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			// A pull-up of more than threshold pixels with the last row visible asks for more, and
			// startLoadMore still applies its own enable and busy checks.
			if (pulledUp > threshold && getLastVisiblePosition() == getCount() - 1) {
				startLoadMore();
			}
			pulledUp = 0;
			break;
		default:
			break;
		}
		// On every path the event also reaches ListView, so normal scrolling and item clicks go on
		// alongside the pull handling.
		return super.onTouchEvent(ev);
	}
}
