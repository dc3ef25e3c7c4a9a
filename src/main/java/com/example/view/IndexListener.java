/*
 * Receives the zero-based page index that DefinedScrollView has just moved to.
 */
package com.example.view;

/**
 * DefinedScrollView翻到某一页时的回调
 */
public interface IndexListener {
	void onIndexSelected(int index);
}
