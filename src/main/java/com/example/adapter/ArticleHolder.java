/*
 * Caches the views of one list row for a ContractAdapter: text fields, dividers, four image slots
 * and the root and footer layouts. Nothing here fills them, so they stay null until the user of
 * the holder sets them.
 */
package com.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleHolder {
	TextView titleText;
	TextView timeText;
	TextView statusText;
	TextView phoneText;
	TextView stateText;
	TextView addTimeText;
	TextView contractLinkText;
	TextView addressText;
	View leftDivider;
	View centerDivider;
	View rightDivider;
	ImageView imageOne;
	ImageView imageTwo;
	ImageView imageThree;
	ImageView imageFour;
	LinearLayout rootLayout;
	RelativeLayout footerLayout;

	/**
	 * Back-reference to the adapter that created this holder, fixed at construction.
	 */
	final ContractAdapter contractAdapter;

	ArticleHolder(ContractAdapter contractAdapter) {
		this.contractAdapter = contractAdapter;
	}

}
