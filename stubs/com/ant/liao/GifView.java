// Plain stand-in for the small GIF view library (com.ant.liao), which is not served by any
// public repository: an ImageView, usable from XML, that shows the resource given to
// setGifImage(int) (as a still image).
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
	private GifImageType imageType;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setGifImageType(GifImageType type) {
		imageType = type;
	}

	public void setGifImage(int resId) {
		setImageResource(resId);
	}
}
