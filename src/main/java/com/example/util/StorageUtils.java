/*
 * Reports whether external storage is mounted and how many megabytes are free on it.
 */
package com.example.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
	
	/**
	 * 判断外部存储是否能使用
	 */
	public static boolean isExternalStorageMounted() {
		boolean storageMounted = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			storageMounted = true;
		}
		return storageMounted;
	}

	/**
	 * 得到SD卡剩余空间，单位M
	 */
	public static long getAvailableStorageMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Both factors are long, so the product does not overflow int; integer division rounds
		// down, e.g. 1,000,000 blocks of 4096 bytes are 4,096,000,000 bytes, or 3906 MB.
		return (availableBlocks * blockSize) / 1024 / 1024;
	}

}
