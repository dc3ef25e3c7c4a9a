/*
 * Caches the rating bar and the two text views of one GuzhuAdapter row between recycles.
 */
package com.example.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class GuzhuViewHolder
{
	final GuzhuAdapter owner;
	TextView contentView;
	TextView phoneView;
	RatingBar ratingBar;

	GuzhuViewHolder(GuzhuAdapter guzhuadapter)
	{
		owner = guzhuadapter;
	}
}
