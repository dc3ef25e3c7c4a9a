/*
 * Shows bitmaps keyed 0 to n-1 in a grid in one of three modes fixed at construction. Mode 0
 * labels the cells and makes the last one open AddImageActivity. Mode 1 lets the user tap one cell
 * as the default image, through SelectClickListener and the selected map. Mode 2 shows delete
 * buttons whose DeleteImageClickListener removes the file and calls loadImages to rebuild the map
 * from the cache directory.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.helper.BitmapUtil;
import com.example.nurse1.ImageLoader;
import com.example.nurse1.R;
import com.example.util.CollectionUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageAdapter extends BaseAdapter {
	/**
	 * Keys are cell positions starting at 0; getView reads images.get(position), so an absent key
	 * draws no bitmap.
	 */
	Map<Integer, Bitmap> images;
	/**
	 * One flag per position, all false for the images present at construction; SelectClickListener
	 * resets them and marks the tapped one.
	 */
	Map<Integer, Boolean> selected;
	Context context;
	private int mode;
	// 0:view mode;1:select mode;2:image delete mode;
	private ImageLoader store;
	private boolean enabled = true;
	private ViewGroup.LayoutParams layoutParams;

	public ImageAdapter() {

	}

	public ImageAdapter(Map<Integer, Bitmap> images, Context context, int mode) {
		this.images = images;
		this.context = context;
		this.mode = mode;
		store = ImageLoader.getInstance(context);
		selected = new HashMap<Integer, Boolean>();
		for (int i = 0; i < this.images.size(); i++) {
			selected.put(i, false);
		}
	}

	/**
	 * Refills the same map object with decoded files from the cache directory, keyed by listFiles
	 * index; a missing directory leaves the map empty. The selected map is left as it is.
	 */
	public void loadImages() {
		images.clear();
		int i = 0;
		File dir = new File(AppConfig.storageDir + "cache/");
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				Bitmap bmp = BitmapUtil.decodeFile(file.getAbsolutePath());

				images.put(i++, bmp);
			}
		}

	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageItemHolder holder;
		// A new cell is inflated and its views looked up once; recycled cells take the holder back
		// from their tag.
		if (convertView == null) {
			holder = new ImageItemHolder(this);
			convertView = View.inflate(context, R.layout.image_item, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image_item_iv);
			holder.deleteButton = (ImageView) convertView
					.findViewById(R.id.image_item_delete);
			holder.selectIcon = (ImageView) convertView
					.findViewById(R.id.image_item_select);
			holder.backgroundLabel = (TextView) convertView
					.findViewById(R.id.image_item_bg);
			convertView.setTag(holder);
		} else {
			holder = (ImageItemHolder) convertView.getTag();
		}
		// Three cells per row, each two thirds as tall as it is wide; integer division throughout.
		// For example, screenWidth 720 gives width 720/3-10 = 230 and height 230*2/3 = 153.
		layoutParams = holder.image.getLayoutParams();
		layoutParams.width = AppConfig.screenWidth / 3 - 10;
		layoutParams.height = (((AppConfig.screenWidth / 3 - 10) * 2) / 3);
		holder.image.setLayoutParams(layoutParams);
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		holder.image.setImageBitmap(images.get(position));
		switch (mode) {
			case 0:
				holder.deleteButton.setVisibility(View.GONE);
				holder.selectIcon.setVisibility(View.GONE);
				holder.backgroundLabel.setVisibility(View.VISIBLE);
				// Position 0 gets one label text and every other cell gets the other.
				if (position == 0)
					holder.backgroundLabel.setText("文章缩略图");
				else
					holder.backgroundLabel.setText("文章内容图片");

				// the last item acts as the "add image" button
				if (position == images.size() - 1) {
					// Its label is hidden and tapping it starts AddImageActivity through
					// AddImageClickListener.
					holder.backgroundLabel.setVisibility(View.GONE);
					holder.image.setOnClickListener(new AddImageClickListener(this));
				} else {
					// A recycled cell may have been the add button.
					holder.image.setOnClickListener(null);
				}
				break;
			case 1:
			    // "默认图"展示
				holder.deleteButton.setVisibility(View.GONE);
				holder.selectIcon.setVisibility(View.GONE);
				holder.backgroundLabel.setVisibility(View.VISIBLE);
				if (position == 0)
					holder.backgroundLabel.setText("默认图片");
				else
					holder.backgroundLabel.setVisibility(View.GONE);

				holder.image.setOnClickListener(new SelectClickListener(this,position));
				// The check icon was hidden above, so it appears only on the position currently
				// flagged true, even in a recycled cell.
				if (!CollectionUtil.isEmpty(images)) {
					// noinspection ConstantConditions
					if (selected.get(position)) {
						holder.selectIcon.setVisibility(View.VISIBLE);
					}
				}
				break;
			case 2:
			    // 文章中插图展示
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.selectIcon.setVisibility(View.GONE);
				holder.backgroundLabel.setVisibility(View.VISIBLE);
				holder.backgroundLabel.setText("文章内容图片");
				// Each bind creates a listener carrying the current position, so a recycled cell
				// deletes the file for its new position.
				holder.deleteButton.setOnClickListener(new DeleteImageClickListener(this,position));
				break;
		}
		return convertView;
	}

}
