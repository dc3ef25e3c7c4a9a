/*
 * Feeds a view pager with banner images built from NewsEntity items and cycles through them
 * without end. instantiateItem creates a new ImageView per page and maps the page number onto the
 * list with position modulo size. It then hands the item's image source to ImageLoader and adds
 * the view to the container. destroyItem removes the page view again, and isViewFromObject matches
 * by identity because the page object is the view itself.
 */
package com.example.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.entity.NewsEntity;
import com.example.nurse1.ImageLoader;

import java.util.List;

public class NewsBannerAdapter extends PagerAdapter
{

	Context context;
	List items;
	private ImageLoader imageLoader;

	private static String imageUrls[] = {
			"http://apptest.example/yjkapp22/images/ad_l_a.png",
			"http://apptest.example/yjkapp22/images/ad_l_a.png",
			"http://apptest.example/yjkapp22/images/ad_l_a.png",
			"http://apptest.example/yjkapp22/images/ad_l_a.png" };

	public NewsBannerAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
		this.imageLoader = ImageLoader.getInstance(this.context);
	}

	// Effectively endless so the banner can keep scrolling.
	public int getCount()
	{
		return Integer.MAX_VALUE;
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		
		ImageView mImage = new ImageView(context);
		mImage.setLayoutParams(container.getLayoutParams());
		mImage.setAdjustViewBounds(true);
		// With no items, the image is returned without being added to the container, and no modulo
		// by zero is attempted.
		if (items.size() == 0)
		{
			return mImage;

		}
		// For example, with 3 items, page 7 shows item 7 % 3 = 1.
		imageLoader.display(((NewsEntity) items.get(position % items.size())).getImgsrc(), mImage);
		container.addView(mImage);
		// The listener keeps the raw page position and applies the same modulo when the image is
		// clicked.
		mImage.setOnClickListener(new NewsBannerClickListener(this, position));
		return mImage;

	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}
}
