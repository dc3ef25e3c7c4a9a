/*
 * Lists ListItemEntity records with one row per record showing three text fields. Each row's views
 * are cached in a RecordHolder on the row's tag.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.ListItemEntity;
import com.example.nurse1.R;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ListItemEntity> records;

	public RecordAdapter(Context context, ArrayList<ListItemEntity> records) {

		super();
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {

		return records.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordHolder holder;
		if (convertView == null) {
			holder = new RecordHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lvli, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.lvli_item_time);
			holder.unitText = (TextView) convertView.findViewById(R.id.lvli_item_danwei);
			holder.contentText = (TextView) convertView.findViewById(R.id.lvli_item_content);
			convertView.setTag(holder);
		} else {
			holder = (RecordHolder) convertView.getTag();
		}

		// The code goes to the time text, the label to the unit text, and the icon value to the
		// content text.
		holder.timeText.setText(records.get(position).getCode());
		holder.unitText.setText(records.get(position).getLabel());
		holder.contentText.setText(records.get(position).getIcon());
		return convertView;
	}

}
