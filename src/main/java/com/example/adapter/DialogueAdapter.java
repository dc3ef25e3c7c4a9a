/*
 * Shows a list of BannerEntity items as chat bubbles, putting each row on the left or right side
 * according to the item's count value. A row shows a time label only when its subtitle differs
 * from the previous item's. getView inflates a row once and keeps its views in a DialogueHolder on
 * the row's tag for reuse. setItems swaps in a new list and redraws.
 */
package com.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.BannerEntity;
import com.example.nurse1.R;

import java.util.List;

public class DialogueAdapter extends BaseAdapter {
	private List<BannerEntity> items;

	private Context context;

	public DialogueAdapter(Context context, List<BannerEntity> items) {
		super();
		this.context = context;
		this.items = items;

	}

	/**
	 * The adapter keeps the given list reference, so later changes to that list appear on the next
	 * refresh.
	 */
	public void setItems(List<BannerEntity> items) {
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogueHolder holder;

		// New rows are inflated and their views looked up once; recycled rows take the holder back
		// from their tag.
		if (convertView == null) {
			holder = new DialogueHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.duihua_item, null);
			holder.leftText = (TextView) convertView.findViewById(R.id.guzhutext);
			holder.rightText = (TextView) convertView.findViewById(R.id.baomutext);
			holder.timeText = (TextView) convertView.findViewById(R.id.time);
			holder.leftLayout = convertView.findViewById(R.id.guzhuview);
			holder.rightLayout = convertView.findViewById(R.id.baomuview);
			convertView.setTag(holder);

		} else {
			holder = (DialogueHolder) convertView.getTag();
		}

		if (items.size() != 0 && items != null) {
			// A count of 1 shows the left layout and 2 the right one; any other value leaves the
			// visibility the recycled row already had.
			if (items.get(position).getCount() == 1) {
				holder.leftLayout.setVisibility(View.VISIBLE);
				holder.rightLayout.setVisibility(View.GONE);

			} else if (items.get(position).getCount() == 2) {
				holder.leftLayout.setVisibility(View.GONE);
				holder.rightLayout.setVisibility(View.VISIBLE);

			}

			if (position >= 1) {
				Log.e("time", "time" + items.get(position).getSubtitle());
				Log.e("time", "time-1" + items.get(position - 1).getSubtitle());
				// Consecutive items with equal subtitles share one label: subtitles "10:00",
				// "10:00", "10:05" show it on rows 0 and 2 only.
				if (items.get(position).getSubtitle().equals(items.get(position - 1).getSubtitle()))
						{
					holder.timeText.setVisibility(View.GONE);
				} else {
					holder.timeText.setVisibility(View.VISIBLE);
					holder.timeText.setText(items.get(position).getSubtitle());

				}
			} else {
				// The first item always shows its time, also in a recycled row whose label was hidden.
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(items.get(position).getSubtitle());
			}

			// Both sides get the same title; only the side made visible above is seen.
			holder.leftText.setText(items.get(position).getTitle());
			holder.rightText.setText(items.get(position).getTitle());

		}
		return convertView;
	}

}
