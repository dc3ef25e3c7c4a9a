/*
 * Callbacks that XListView makes when a refresh or a load starts.
 */
package com.example.view;

/**
 * XListView的下拉刷新与加载更多回调
 */
public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
