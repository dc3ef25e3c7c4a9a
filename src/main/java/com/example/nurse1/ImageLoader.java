/*
 * Singleton that puts bitmaps into ImageViews. display sets a memory-cache hit at once. Otherwise
 * it tags the view with its URL and queues it, and with autoFlush on every queued view is
 * submitted to a thread pool. There ImageLoadTask runs loadBitmap and passes the result to an
 * ImageLoadHandler, which sets it only if the view's tag still matches.
 */
package com.example.nurse1;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.example.view.BitmapFileLoader;
import com.example.view.DiskBitmapCache;
import com.example.view.MemoryBitmapCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private MemoryBitmapCache memoryCache;
	private DiskBitmapCache diskCache;
	/**
	 * Pool size is processors plus one, e.g. 4 cores give 5 threads.
	 */
	private ExecutorService executor = Executors
			.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
	private Map pendingViews;
	private static ImageLoader instance;
	private boolean autoFlush = true;

	private ImageLoader(Context context) {
		memoryCache = new MemoryBitmapCache(context);
		diskCache = new DiskBitmapCache();
		pendingViews = new HashMap();
	}

	
	
	// 依次从内存缓存、本地文件缓存获取，都没有时再加载并写入缓存
	Bitmap loadBitmap(String url) {
		// A disk hit is copied into memory and a fresh load is written to both caches. A null load
		// is cached nowhere and returned as null.
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap == null) {
			bitmap = diskCache.get(url);
			if (bitmap == null) {
				bitmap = BitmapFileLoader.load(url);
				if (bitmap != null) {
					diskCache.put(bitmap, url);
					memoryCache.put(url, bitmap);
				}
			} else {
				memoryCache.put(url, bitmap);
			}
		}

		return bitmap;
	}

	/**
	 * The first caller's context builds the caches; later calls ignore their context.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null)
			instance = new ImageLoader(context);
		return instance;
	}

	private void flushPending() {
		synchronized (pendingViews) {
			for (Object pv : pendingViews.values()) {
				ImageView iv = (ImageView) pv;
				if (iv != null && iv.getTag() != null) {
					// Each view is loaded with the URL its tag holds at flush time; views with no
					// tag are skipped.
					submitLoad((String) iv.getTag(), iv);
				}
			}

			pendingViews.clear();
		}

	}

	private void submitLoad(final String url, ImageView view) {
		executor.submit(new ImageLoadTask(ImageLoader.this, new ImageLoadHandler(
				ImageLoader.this, url, view), url));
	}

	public void display(String url, ImageView view) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null)
			view.setImageBitmap(bitmap);
		else {
			synchronized (pendingViews) {
				view.setTag(url);
				// Keyed by the view's hash code as text, so queuing one view twice before a flush
				// keeps a single entry.
				pendingViews.put(Integer.toString(view.hashCode()), view);
			}

			if (autoFlush)
				flushPending();
		}
	}
	

}
