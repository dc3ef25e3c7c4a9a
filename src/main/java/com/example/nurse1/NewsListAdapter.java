/*
 * Supplies the rows of the PartakerActivity article list. Each news_item row is inflated once, its
 * child views are cached in a NewsViewHolder kept as the view's tag, and the views are filled from
 * the NewsEntity at that position. The thumbnail is loaded through the activity's manager after a
 * placeholder picture is set.
 */
package com.example.nurse1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.entity.NewsEntity;
import com.example.util.CollectionUtil;

/**
 * 文章列表适配器
 *
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * Rows are read from activity.newsItems on every call, so repointing that field and calling
     * notifyDataSetChanged changes what is shown.
     */
    public NewsListAdapter(PartakerActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return activity.newsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.newsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position: row 3 gets id 3, and no field of NewsEntity is used.
        return position;
    }

    // 创建View
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        NewsViewHolder holder = null;
        // 如果没有可复用的View就实例化并赋值holder
        if (convertView == null) {
            // With no recycled view, the row is inflated and each child is looked up once; later
            // calls reuse them through the tag.
            view = View.inflate(activity, R.layout.news_item, null);
            holder = new NewsViewHolder(this);

            holder.title = (TextView) view.findViewById(R.id.news_item_title);
            holder.content = (TextView) view.findViewById(R.id.news_item_content);
            holder.thumbnail = (ImageView) view.findViewById(R.id.news_item_img);
            holder.pinglunCount = (TextView) view.findViewById(R.id.news_item_pinglun);
            holder.readers = (TextView) view.findViewById(R.id.news_item_readers);
            holder.pinglunIcon = (ImageView) view.findViewById(R.id.news_item_pinglun_img);
            view.setTag(holder);
        } else {
            // 取出holder  
            view = convertView;
            // A recycled view was built by the branch above, so its tag is the NewsViewHolder
            // stored there.
            holder = (NewsViewHolder) view.getTag();
        }

        // 得到ViewItem  
        NewsEntity item = (NewsEntity) activity.newsItems.get(position);

        // 设置文章简介(如果有)  
        // An empty field empties its view, so a recycled row keeps no text of the item it showed.
        if (!CollectionUtil.isEmpty((Object) item.getDescription())) {
            holder.content.setText(item.getDescription());
        } else {
            holder.content.setText("");
        }
        // 设置文章标题(如果有)  
        if (!CollectionUtil.isEmpty((Object) item.getTitle())) {
            holder.title.setText(item.getTitle());
        } else {
            holder.title.setText("");
        }
        if (!CollectionUtil.isEmpty((Object) item.getClick())) {
            // For example, a click value of 25 shows as 25人阅读.
            holder.readers.setText(item.getClick() + "人阅读");
        } else {
            holder.readers.setText("");
        }
        if (!CollectionUtil.isEmpty((Object) item.getPinglun())) {
            holder.pinglunCount.setText(item.getPinglun());
        } else {
            holder.pinglunCount.setText("");
        }
        // The placeholder is set before the manager is asked to show this item's image, so a
        // recycled row starts from the default picture instead of the last item's.
        holder.thumbnail.setImageResource(R.drawable.bmmorentupian);
        activity.manager.display(item.getImgsrc(), holder.thumbnail);
        // A remark of "1" selects the alternate comment icon and any other value selects the
        // default one; getRemark must not return null, because equals is called on it.
        if (item.getRemark().equals("1")) {
            holder.pinglunIcon.setImageResource(R.drawable.bmpinglunxin);
        } else {
            holder.pinglunIcon.setImageResource(R.drawable.bmpinglun);
        }

        return view;
    }

    final PartakerActivity activity;


}
