/*
 * Reads activity.newsItems on every call, so when that field is pointed at another list, as
 * NewsListCallback does with cacheOf, the list shows it after notifyDataSetChanged.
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
 * 资讯列表适配器：显示NewsActivity.newsItems（当前类型的缓存），行与NewsListAdapter相同。
 */
class NewsAdapter extends BaseAdapter {
    NewsAdapter(NewsActivity activity) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old views, and every field below is rewritten so no old text is
        // left showing.
        View view = convertView != null ? convertView
                : View.inflate(activity, R.layout.news_item, null);
        // An empty click count leaves the readers label empty, so it never shows "人阅读" on its own.
        // A remark of "1" picks the bmpinglunxin icon, and any other value, null included, picks
        // the plain one.
        NewsEntity item = activity.newsItems.get(position);
        ((TextView) view.findViewById(R.id.news_item_content)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.news_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.news_item_readers)).setText(
                CollectionUtil.isEmpty(item.getClick()) ? "" : item.getClick() + "人阅读");
        ((TextView) view.findViewById(R.id.news_item_pinglun)).setText(item.getPinglun());
        // The placeholder is set first so a recycled row does not keep the previous item's picture
        // while manager loads the image from the imgsrc URL into this view.
        ImageView thumbnail = (ImageView) view.findViewById(R.id.news_item_img);
        thumbnail.setImageResource(R.drawable.bmmorentupian);
        activity.manager.display(item.getImgsrc(), thumbnail);
        ((ImageView) view.findViewById(R.id.news_item_pinglun_img)).setImageResource(
                "1".equals(item.getRemark()) ? R.drawable.bmpinglunxin : R.drawable.bmpinglun);
        return view;
    }

    final NewsActivity activity;
}
