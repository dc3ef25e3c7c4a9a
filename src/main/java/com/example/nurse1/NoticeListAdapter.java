/*
 * Shows the ArrayList passed to the constructor, keeping only a reference to it, so the count and
 * rows follow that list as the caller changes it.
 */
package com.example.nurse1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.example.judgeversion.ContractInfo;

/**
 * CeShi's notice rows: title and time of each ContractInfo in the list it is given.
 */
class NoticeListAdapter extends BaseAdapter
{
	final CeShi		page;
	final ArrayList	items;

	NoticeListAdapter(CeShi page, ArrayList items)
	{
		this.page = page;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is ignored, so no row is recycled.
		// Because the root is null, the layout's top-level layout params are not applied.
		View view = LayoutInflater.from(page).inflate(R.layout.tongzhichakanadapter, null);
		// Each element must be a ContractInfo. The row shows its shortMsg and its time, which
		// setAddtime also writes.
		ContractInfo info = (ContractInfo) items.get(position);
		((TextView) view.findViewById(R.id.tongzhi)).setText(info.getShortMsg());
		((TextView) view.findViewById(R.id.shijian)).setText(info.getTime());
		return view;
	}
}
