/*
 * Deletes a directory tree depth-first, removing each child before its parent, because File.delete
 * cannot remove a directory that still has files in it.
 */
package com.example.helper;

import java.io.File;

public class FileUtil {

	/**
	 * 删除目录及其中的全部文件；路径不存在时什么也不做。
	 */
	public static void deleteDir(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
