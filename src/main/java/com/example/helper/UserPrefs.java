/*
 * Persists user and app state in Android SharedPreferences, each kind of value in its own named
 * file that is reopened on every call. Saves finish with commit, which writes synchronously. Reads
 * fall back to defaults when a key is missing: an empty string for id, status, name and phone, and
 * null for resume id and display size. Banner items are flattened into indexed keys, so restoring
 * them needs the count that was saved. prefs and editor are instance fields that every call
 * overwrites.
 */
package com.example.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据持久化类
 *
 */
public class UserPrefs {
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * Only keeps the context; no preference file is opened until a save or get method runs.
	 */
	public UserPrefs(Context context) {
		this.context = context;
	}

	/**保存用户ID*/
	public void saveUserId(String Id,String resumeid) {
		// User id and resume id share the userid file and a single commit, so both are written
		// together.
		prefs = context.getSharedPreferences("userid",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("id", Id); // 用户ID
		editor.putString("resumeid", resumeid);//简历ID
		editor.commit();
	}
	
	/**
	 * 获取用户ID
	 */
	public String getUserId() {
		prefs = context.getSharedPreferences("userid", Context.MODE_PRIVATE);
		// A missing id gives an empty string, but getResumeId gives null, so callers check the two
		// differently.
		return prefs.getString("id", "");
	}
	
	/**
	 * 获取用户简历ID
	 */
	public String getResumeId() {
		prefs = context.getSharedPreferences("userid", Context.MODE_PRIVATE);
		return prefs.getString("resumeid", null);
	}
	
	
	/**保存用户状态*/
	public void saveStatus(String status) {
		prefs = context.getSharedPreferences("userzhuangtai",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("zhuangtai", status); // 用户状态
		editor.commit();
	}
	
	/**
	 * 获取用户状态
	 */
	public String getStatus() {
		prefs = context.getSharedPreferences("userzhuangtai", Context.MODE_PRIVATE);
		return prefs.getString("zhuangtai", "");
	}
	
	
		
	/**保存用户名字*/
	public void saveName(String name) {
		prefs = context.getSharedPreferences("name",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("name", name); // 用户名字
		editor.commit();
	}

	/**获取用户名字*/
	public String getName() {
		prefs = context.getSharedPreferences("name", Context.MODE_PRIVATE);
		return prefs.getString("name", "");
	}
	
	
		
	
	/**保存手机号*/
	public void savePhoneNum(String phonenum) {
		prefs = context.getSharedPreferences("userphonenum",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("phonenum", phonenum); // 手机号
		editor.commit();
	}

	/**获取手机号*/
	public String getPhoneNum() {
		prefs = context.getSharedPreferences("userphonenum", Context.MODE_PRIVATE);
		return prefs.getString("phonenum", "");
	}

	
	/**保存屏幕长宽*/
	public void saveDisplaySize(String width,String height) {
		prefs = context.getSharedPreferences("userdiaplay",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Width and height are stored as strings; getDisplayW and getDisplayH return null until
		// this has run once.
		editor.putString("displayw", width);
		editor.putString("displayh", height);
		editor.commit();
	}
	
	public String getDisplayW() {
		prefs = context.getSharedPreferences("userdiaplay", Context.MODE_PRIVATE);
		return prefs.getString("displayw", null);
	}

	public String getDisplayH() {
		prefs = context.getSharedPreferences("userdiaplay", Context.MODE_PRIVATE);
		return prefs.getString("displayh", null);
	}


	/**
	 * 保存是否更新标识位
	 */
	public void saveUpdateFlag(Boolean boo) {
		prefs = context.getSharedPreferences("gengxinapp",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		// putBoolean takes a primitive, so a null Boolean argument throws NullPointerException
		// when it is unboxed.
		editor.putBoolean("gengxin", boo); // 保存是否更新标识位
		editor.commit();
	}

	/*******************************************************************************
	 * 保存轮播数据
	 *
	 */
	public void saveBannerList(List list) {
		prefs = context.getSharedPreferences("lunbodata", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		// Item i writes keys title+i, link+i and imgsrc+i; two items give title0, link0, imgsrc0,
		// title1, link1, imgsrc1. Keys left from an earlier, longer list are not removed, and a
		// non-NewsEntity element throws ClassCastException.
		for (int i = 0; i < list.size(); i++) {
			editor.putString("title" + i, ((NewsEntity) list.get(i)).getTitle());
			editor.putString("link" + i, ((NewsEntity) list.get(i)).getLink());
			editor.putString("imgsrc"+i, ((NewsEntity) list.get(i)).getImgsrc()); // 轮播图片路径
		}

		editor.commit();
	}
	
	/**
	 * Rebuilds circleLunBo items by index; an index never saved yields empty title, link and
	 * imgsrc, and a count of zero or less yields an empty list.
	 */
	public List loadBannerList(int circleLunBo) {
		List list = new ArrayList<>();
		prefs = context.getSharedPreferences("lunbodata", Context.MODE_PRIVATE);
		for (int i = 0; i < circleLunBo; i++) {
			NewsEntity entity = new NewsEntity();
			entity.setTitle(prefs.getString("title" + i, ""));
			entity.setLink(prefs.getString("link" + i, ""));
			entity.setImgsrc(prefs.getString("imgsrc" + i, ""));
			
			list.add(entity);
		}
		return list;
	}

}
