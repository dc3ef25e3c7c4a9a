/*
 * Every instance returns the same static map, so a value written through one instance is seen
 * through all the others. The map is a plain HashMap.
 */
package com.example.judgeversion;

import java.util.HashMap;
import java.util.Map;

/**
 * 本次运行中用户对更新提示的选择："versionUpdate"（立即更新）或"cancelUpdate"（以后再说）。
 * 由UpdateDialog写入，进程内共用。
 */
public class VersionInfo {
	private static final Map<String, Object> info = new HashMap<String, Object>();

	public Map<String, Object> getInfo() {
		return info;
	}

	public Object getInfo(String key) {
		return info.get(key);
	}
}
