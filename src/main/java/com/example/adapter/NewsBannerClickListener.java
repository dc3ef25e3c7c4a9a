/*
 * Opens NewsInfoActivity for the clicked banner page. It maps the page position onto the news list
 * with position modulo list size, as the adapter did, and passes the item's link, id, comment
 * count, click count and title as extras.
 */
package com.example.adapter;

import android.content.Intent;
import android.view.View;

import com.example.entity.NewsEntity;
import com.example.nurse1.NewsInfoActivity;

class NewsBannerClickListener implements View.OnClickListener
{
	final NewsBannerAdapter owner;
	private final int position;

	NewsBannerClickListener(NewsBannerAdapter newsbanneradapter, int i)
	{
		owner = newsbanneradapter;
		position = i;
	}

	public void onClick(View v)
	{
		NewsEntity newsentity = (NewsEntity) owner.items.get(position
				% owner.items.size());
		Intent intent = new Intent(owner.context, NewsInfoActivity.class);
		intent.putExtra("url", newsentity.getLink());
		intent.putExtra("id", newsentity.getId());
		intent.putExtra("pinglun_num", newsentity.getPinglun());
		intent.putExtra("readers", newsentity.getClick());
		intent.putExtra("title", newsentity.getTitle());
		owner.context.startActivity(intent);
	}
}
