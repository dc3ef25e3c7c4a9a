/*
 * Shows ContactEntity records as list rows, each with a rating bar, a phone text and a content
 * text. The row views are kept in a GuzhuViewHolder stored as the row's tag. The constructor keeps
 * the given list by reference and no setter exists, so updates have to go through that same list.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.entity.ContactEntity;
import com.example.nurse1.R;

import java.util.ArrayList;

public class GuzhuAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList items;

	public GuzhuAdapter(Context context, ArrayList items1)
	{
		this.context = context;
		items = items1;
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
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		GuzhuViewHolder holder;
		// A recycled row already carries its holder; only a new row inflates item_guzhu and looks
		// up its three views.
		if (convertView != null)
		{
			holder = (GuzhuViewHolder) convertView.getTag();
		}
		else
		{
			holder = new GuzhuViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_guzhu, null);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.guzhu_rating);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.guzhu_phone);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.guzhu_content);
			convertView.setTag(holder);
		}
		// The rating is parsed from getStar(), which must hold a number; Float.valueOf throws
		// NumberFormatException otherwise and NullPointerException on null.
		holder.ratingBar.setRating(Float.valueOf(((ContactEntity) items
				.get(position)).getStar()));
		holder.phoneView.setText(((ContactEntity) items.get(position))
				.getPhone());
		holder.contentView.setText(((ContactEntity) items.get(position))
				.getContent());
		return convertView;
	}
}
