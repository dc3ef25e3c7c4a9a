/*
 * Wraps an LruCache keyed by URL whose limit and entry sizes are both counted in bytes.
 */
package com.example.view;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片的内存缓存，按最近使用淘汰，容量为应用可用内存的1/8。
 */
public class MemoryBitmapCache {
	private LruCache<String, Bitmap> cache;

	public MemoryBitmapCache(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = manager == null ? 0 : manager.getMemoryClass();
		// The memory class is in megabytes: 64 gives 67108864 bytes and a limit of 8388608. When
		// it is unavailable, the VM's maximum heap is used instead.
		long memory = memoryClass > 0 ? memoryClass * 1024L * 1024L : Runtime
				.getRuntime().maxMemory();
		cache = new LruCache<String, Bitmap>((int) Math.min(memory / 8, Integer.MAX_VALUE)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// A 100x100 ARGB_8888 bitmap has 400 row bytes and so counts as 40000.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public Bitmap get(String url) {
		if (url == null) {
			return null;
		}
		return cache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		// A null key or value is dropped, because LruCache rejects nulls with an exception.
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
