package com.example.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View cache for one row, keeping its text, image and layout views together with the
 * ContractAdapter that owns it, so a recycled row skips repeated lookups.
 */
class ArticleHolder {
	TextView xiaoshigong_item_date;
	TextView xiaoshigong_item_time;
	TextView xiaoshigong_item_status;
	TextView xiaoshigong_item_wage;
	TextView xiaoshigong_item_remain;
	TextView xiaoshigong_item_minute;
	TextView xiaoshigong_item_need;
	TextView xiaoshigong_item_address;
	View xiaoshigong_item_lv;
	View xiaoshigong_item_zx;
	View xiaoshigong_item_rv;
	ImageView xiaoshigong_item_iv_1;
	ImageView xiaoshigong_item_iv_2;
	ImageView xiaoshigong_item_iv_3;
	ImageView xiaoshigong_item_iv_4;
	LinearLayout LL;
	RelativeLayout RL;

	final ContractAdapter contractAdapter;

	ArticleHolder(ContractAdapter contractAdapter) {
		this.contractAdapter = contractAdapter;
	}

}
