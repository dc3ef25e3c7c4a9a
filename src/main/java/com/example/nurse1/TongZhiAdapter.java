/*
 * List adapter for the TongZhiChaKan notice list: it reads items straight from the activity's
 * noticeList, so changes there show after notifyDataSetChanged. Each getView call inflates a fresh
 * row, fills title and time, picks one of two icons by state and attaches a TongZhiCheckListener
 * whose checkbox opens the delete dialog. selectedId and selectedPosition are written by that
 * listener and read by DeleteConfirmListener.
 */
package com.example.nurse1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.example.judgeversion.ContractInfo;

public class TongZhiAdapter extends BaseAdapter
{

	private LayoutInflater	inflater	= null;
	private Context			context;
	/**
	 * selectedPosition and selectedId are written together by TongZhiCheckListener when a row is
	 * checked; DeleteConfirmListener sends selectedId as select_ids.
	 */
	int						selectedPosition;
	String					selectedId;
	final TongZhiChaKan activity;

	public TongZhiAdapter(TongZhiChaKan activity, Context context, ArrayList<ContractInfo> contractlist)
	{

		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount()
	{///list条目的数量

		return activity.noticeList.size();
	}

	@Override
	public Object getItem(int position)
	{///当前条目

		return activity.noticeList.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{

		// convertView is never reused: a new row and holder are built on every call, each with a
		// listener bound to this position.
		TongZhiViewHolder holder = new TongZhiViewHolder(this);

		View view = LayoutInflater.from(context).inflate(R.layout.tongzhichakanadapter, null);

		holder.title = (TextView) view.findViewById(R.id.tongzhi);
		holder.time = (TextView) view.findViewById(R.id.shijian);
		holder.viewIcon = (ImageView) view.findViewById(R.id.chakan);
		holder.statusIcon = (ImageView) view.findViewById(R.id.zhuangtai);
		holder.checkBox = (CheckBox) view.findViewById(R.id.shanchuxuanzhong);
		view.setTag(holder);
		System.out.println("所有信息" + activity.noticeList.get(position).getShortMsg() + activity.noticeList.get(position).getTime());
		holder.title.setText(activity.noticeList.get(position).getShortMsg());
		holder.time.setText(activity.noticeList.get(position).getTime());
		// State "1" shows statusIcon and hides viewIcon; any other state does the reverse.
		if (activity.noticeList.get(position).getState().equals("1"))
		{
			holder.viewIcon.setVisibility(View.GONE);
			holder.statusIcon.setVisibility(View.VISIBLE);

		}
		else
		{
			holder.statusIcon.setVisibility(View.GONE);
			holder.viewIcon.setVisibility(View.VISIBLE);
		}
		holder.checkBox.setOnCheckedChangeListener(new TongZhiCheckListener(this, position, holder));

		return view;
	}

}
