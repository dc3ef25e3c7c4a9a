/*
 * Shows a loaded bitmap on the looper of the thread that built this Handler, which is the thread
 * that called ImageLoader.display.
 */
package com.example.nurse1;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageLoadHandler extends Handler {
	final ImageLoader loader;
	private String url;
	private ImageView target;

	public ImageLoadHandler(ImageLoader owner, String url, ImageView target) {
		this.loader = owner;
		this.url = url;
		this.target = target;
	}

	@Override
	public void handleMessage(Message msg) {
		// Drops the bitmap when display has since tagged the view with another URL, so a reused
		// view never shows an older image.
		if (target.getTag().equals(url)) {

			if (msg.obj != null) {
				Bitmap bitmap = (Bitmap) msg.obj;
				target.setImageBitmap(bitmap);
			}
		}
	}
}
