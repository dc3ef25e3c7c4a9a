/*
 * Bitmap helpers: one decodes an image file with a power-of-two sample size, and the other turns
 * any Drawable into a Bitmap.
 */
package com.example.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {
	// 缩略图的边长上限
	private static final int MAX_SIZE = 480;

	/**
	 * 按2的倍数缩小解码图片文件，使宽高都小于MAX_SIZE的两倍；文件不能解码时返回null。
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the image size into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Example: a 2000x1500 file takes the sample size to 2, then to 4, and stops there because
		// 2000/8 is 250 and 1500/8 is 187, which decodes to about 500x375.
		while (options.outWidth / (sampleSize * 2) >= MAX_SIZE
				|| options.outHeight / (sampleSize * 2) >= MAX_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable
				&& ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size reports -1, so each side is clamped to at least 1
		// pixel. A non-opaque drawable gets ARGB_8888 to keep its alpha, and an opaque one gets
		// the smaller RGB_565.
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
