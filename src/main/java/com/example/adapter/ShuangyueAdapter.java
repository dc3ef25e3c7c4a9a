/*
 * Lists KeyValueEntity pairs as rows, putting each key in the phone text view and each value in
 * the content text view. Rows are recycled through a ShuangyueViewHolder stored as the view's tag.
 * Only a new row inflates item_shuangyue and looks up its views; a reused row only gets its texts
 * set.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.entity.KeyValueEntity;
import com.example.nurse1.R;

import java.util.ArrayList;

public class ShuangyueAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;

	public ShuangyueAdapter(Context context, ArrayList items)
	{
		this.context = context;
		this.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		// The id is the row position, so it changes when items shift.
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShuangyueViewHolder holder;
		if (convertView != null)
		{
			holder = (ShuangyueViewHolder) convertView.getTag();
		}
		else
		{
			holder = new ShuangyueViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shuangyue, null);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.shuangyue_phone);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.shuangyue_content);
			convertView.setTag(holder);
		}
		holder.phoneView.setText(((KeyValueEntity) items.get(position)).getKey());
		holder.contentView.setText(((KeyValueEntity) items.get(position)).getValue());
		return convertView;
	}
}
