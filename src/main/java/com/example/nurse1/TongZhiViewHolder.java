/*
 * Holds one inflated notice row's views; TongZhiAdapter fills them, and TongZhiCheckListener and
 * CheckDismissListener use checkBox.
 */
package com.example.nurse1;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TongZhiViewHolder
{
	TextView	title;
	TextView	time;
	ImageView	viewIcon;
	ImageView	statusIcon;
	CheckBox	checkBox;
	final TongZhiAdapter	adapter;
	TongZhiViewHolder(TongZhiAdapter adapter)
	{
		this.adapter = adapter;
	}

}
