/*
 * Work item for the loader's thread pool. It runs loadBitmap off the calling thread and sends the
 * bitmap to the handler only when one was found.
 */
package com.example.nurse1;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;

class ImageLoadTask implements Callable {
	final ImageLoader loader;
	private String url;
	private Handler handler;

	public ImageLoadTask(ImageLoader owner, Handler handler, String url) {
		this.loader = owner;
		this.url = url;
		this.handler = handler;
	}

	public String loadAndNotify() {
		Message msg = new Message();
		msg.obj = loader.loadBitmap(url);

		if (msg.obj != null) {
			handler.sendMessage(msg);
		}

		// The URL becomes the Future's result, but submitLoad does not keep the Future.
		return this.url;
	}

	@Override
	public Object call() {
		return loadAndNotify();
	}
}
