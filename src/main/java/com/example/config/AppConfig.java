/*
 * Static, mutable settings shared app-wide: server addresses built from the "app.server" system
 * property or its fallback, a request key, version and platform strings, external-storage
 * directories, and screen width and height that stay 0 until other code assigns them.
 */
package com.example.config;

import android.os.Environment;

/**
 * noticeUrl is final and built from baseUrl once, when the class initializes, so reassigning
 * baseUrl later leaves noticeUrl unchanged.
 */
public class AppConfig {
    /**
     * 接口网址
     */
	public static String baseUrl =System.getProperty("app.server", "http://app.example")+"/api/bmuser/";
	/**
	 * Web网址
	 */
	public static String webUrl=System.getProperty("app.server", "http://app.example")+"/api/";
	 
	/**
	 * 通信密匙
	 */
	public static String appKey = "YOUR_APP_KEY";
	
	//版本号
	public static String apiVersion = "2.5";
	
	//平台
	public static String platform = "android";
	
	/**
	 * 临时文件存放目录
	 */
	public static String storageDir = Environment.getExternalStorageDirectory() + "/yjk/";
	
	
	// 屏幕宽度（像素）
	public static int screenWidth = 0;
	
	// 屏幕高度（像素）
	public static int screenHeight = 0;
	
	
	// 缓存目录
	public static String cacheDir = Environment.getExternalStorageDirectory() + "/Android/data/com/yjk/cache/";
	
	/**
	 * 服务条款
	 */
	public static final String noticeUrl = baseUrl+"xuzhi/";
	
	
}
