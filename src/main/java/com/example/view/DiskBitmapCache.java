/*
 * Maps each image URL to a file under AppConfig.cacheDir. get decodes that file if it exists. put
 * creates the directory, then writes the bitmap as PNG.
 */
package com.example.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * 图片的本地文件缓存，存放在AppConfig.cacheDir下，文件名取图片地址的MD5。
 */
public class DiskBitmapCache {
	private static final String TAG = "DiskBitmapCache";

	public Bitmap get(String url) {
		File file = fileFor(url);
		// A null URL, or a path that is not a regular file, returns null without decoding.
		if (file == null || !file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public void put(Bitmap bitmap, String url) {
		File file = fileFor(url);
		if (file == null || bitmap == null) {
			return;
		}
		file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value is ignored and pixels, including transparency,
			// are kept.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.w(TAG, "cannot write " + file, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.w(TAG, "cannot close " + file, e);
				}
			}
		}
	}

	private File fileFor(String url) {
		if (url == null) {
			return null;
		}
		try {
			// Each digest byte becomes two lowercase hex characters, so every name is 32
			// characters long.
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return new File(AppConfig.cacheDir, name.toString());
		} catch (Exception e) {
			// If MD5 or UTF-8 is unavailable, the name falls back to the string's hash code in
			// hex, which different URLs can share.
			return new File(AppConfig.cacheDir, Integer.toHexString(url.hashCode()));
		}
	}
}
