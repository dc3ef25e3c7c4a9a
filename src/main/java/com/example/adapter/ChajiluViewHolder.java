/*
 * Holds the four row views that ChajiluAdapter looks up once per inflated row and reuses when the
 * row is recycled.
 */
package com.example.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChajiluViewHolder {
	final ChajiluAdapter owner;
	ImageView statusImage;
	TextView nameView;
	TextView positionView;
	TextView addressView;
	
	ChajiluViewHolder(ChajiluAdapter chajiluadapter) {
		owner = chajiluadapter;
	}
}
