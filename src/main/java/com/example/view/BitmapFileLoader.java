/*
 * Opens the URL with 10-second connect and read limits and decodes the body only on HTTP 200. The
 * stream is closed and the connection dropped on every path.
 */
package com.example.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络下载图片并解码，失败时返回null。在线程池中调用。
 */
public class BitmapFileLoader {
	private static final String TAG = "BitmapFileLoader";

	public static Bitmap load(String url) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any other status, such as 404 or 204, returns null before the body is read.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = connection.getInputStream();
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			Log.w(TAG, "cannot load " + url, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.w(TAG, "cannot close " + url, e);
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
