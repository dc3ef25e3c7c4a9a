/*
 * Binds a list of DetailEntity records to list rows and reuses row views through a
 * ChajiluViewHolder stored as each row's tag. getView inflates the row layout only when no
 * recycled view is given. It then fills a state label, a name label and a shortened address label,
 * and picks a status background from the state text. setItems and setItemsAndInvalidate both swap
 * the backing list: the first tells observers that the data changed, the second that the old data
 * is no longer valid.
 */
package com.example.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.entity.DetailEntity;
import com.example.judgeversion.StringUtils;
import com.example.nurse1.R;

import java.util.ArrayList;

public class ChajiluAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list; each element is cast to DetailEntity when read, so an element of another type
	 * fails with ClassCastException.
	 */
	private ArrayList items;
	
	private String tag = "JianLiAdapter";

	public ChajiluAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public void setItemsAndInvalidate(ArrayList items){
		this.items = items;
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items != null ? (DetailEntity)items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChajiluViewHolder  holder;
		// Only a fresh row inflates the layout and looks up its views; a recycled row gets its
		// holder back through getTag, which works only because setTag is called here.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_chajilu, null);
			holder = new ChajiluViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.statename);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.zhiwei);			
			holder.addressView = (TextView) convertView
					.findViewById(R.id.adress);
			
			holder.statusImage = (ImageView) convertView.findViewById(R.id.zhuangtaikuang);
			convertView.setTag(holder);
		} else {
			holder = (ChajiluViewHolder ) convertView.getTag();
		}
		
		DetailEntity item = (DetailEntity) getItem(position);
		// The status picture is picked by exact text match on getState(); empty text or any
		// other value leaves the background as it was.
		if(!(StringUtils.isEmpty(item.getState()))){
			if((item.getState().equals("已上户")))
				holder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhaoguodehuoyishanghu));
			else if((item.getState().equals("已电话沟通")))
				holder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhaoguodehuotyigoutong));
			else if((item.getState().equals("雇主未查看简历")))
				holder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhaoguodehuoweichakan));
			else if((item.getState().equals("雇主已查看简历")))
				holder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhaoguodehuoyichakan));
			else if((item.getState().equals("已拒绝")))
				holder.statusImage.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhaoguodehuoyijujue));
		}
		
		if(items!=null){
		    // nameView shows the state text and positionView shows getName(); the holder field
		    // names do not match what they display.
		    holder.nameView.setText(item.getState());
						
		    // An address longer than nine characters is cut to its first nine plus "...": a
		    // 12-character address becomes 9 characters and the ellipsis, 12 in all.
		    String jobname =  item.getAddress();
		    
			Log.e(tag, "jobname"+jobname.length());
			if(jobname.length()>9){
				Log.e(tag, "jobname"+ jobname);
				jobname = jobname.substring(0,9) + "...";
			}
			
		    holder.positionView.setText(item.getName()); 
		    holder.addressView.setText(jobname); 
		}

		return convertView;
	}
}
