/*
 * Caches the two text views of one ShuangyueAdapter row for reuse.
 */
package com.example.adapter;

import android.widget.TextView;

class ShuangyueViewHolder
{
	final ShuangyueAdapter owner;
	TextView contentView;
	TextView phoneView;

	ShuangyueViewHolder(ShuangyueAdapter shuangyueadapter)
	{
		owner = shuangyueadapter;
	}
}
