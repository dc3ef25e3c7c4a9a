/*
 * Sets a GridView's height so all of its rows show at once: it measures item views from the
 * adapter and writes the total into the view's layout params.
 */
package com.example.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class GridViewHeightAdjuster {

	public static void setGridViewHeight(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int rows=0;
		int columns = 3;// 每行显示的数量
		int count = listAdapter.getCount();
		// 判断个数能否被3整除，得到有几行
		if (count%columns==0) {
			rows=count/columns;
		}else{
			rows=count/columns+1;
		}
		int totalHeight = 0;
		for (int i = 0; i < rows; i++) {
			// Measures items 0..rows-1, taking each as the height of one row; measure(0, 0) passes
			// unspecified specs, so each view reports its natural height.
			View listItem = listAdapter.getView(i, null, gridView);
			listItem.measure(0,0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Adds 10 px for each gap between rows and then 30 more; with no items this gives 0 - 10 +
		// 30 = 20.
		params.height = totalHeight+(10*(rows-1));
		params.height+=30;
		
		gridView.setLayoutParams(params);
	}
}
