/*
 * Turns a server JSON reply into a list of NewsEntity objects, taking news items from data and
 * banner items from lunbotu. A reply is used only when type is 1; any other type shows its msg in
 * a short Toast, and unreadable JSON shows a failure Toast. Either way the list is returned, empty
 * or holding items parsed before the error. Toast needs a thread with a Looper, normally the UI
 * thread.
 */
package com.example.parser;

import android.content.Context;
import android.widget.Toast;

import com.example.entity.NewsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析数据类
 */
public class NewsJsonParser {

	public static List parseNewsList(String json, Context context) {

		List list = new ArrayList<>();

		try {
			JSONObject jsonObject = new JSONObject(json);

			// optInt returns 0 when type is missing or not numeric, so such replies take the Toast
			// branch.
			int type = jsonObject.optInt("type");
			if (type == 1) {
				
				// getJSONArray throws when data is absent or not an array, and getJSONObject
				// throws on a non-object element; both jump to the catch, which keeps items
				// already added.
				JSONArray arrayData = jsonObject.getJSONArray("data");
				for (int i = 0; i < arrayData.length(); i++) {
					JSONObject object = arrayData.getJSONObject(i);

					NewsEntity entity = new NewsEntity();
					// optString returns an empty string for an absent key instead of throwing.
					entity.setTitle(object.optString("title"));
					entity.setImgsrc(object.optString("imgsrc"));
					entity.setClick(object.optString("click"));
					entity.setDescription(object.optString("description"));
					entity.setLink(object.optString("link"));
					entity.setPinglun(object.optString("pinglun"));
					entity.setId(object.optString("id"));
					entity.setRemark(object.optString("remark"));
					
					list.add(entity);

				}
			} else {
				Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that can't be read is said, not shown as an empty list.
			e.printStackTrace();
			Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
		}
		return list;
	}
	
	/**
	 * Same steps as parseNewsList, except that items come from the lunbotu array.
	 */
	public static List parseBannerList(String json, Context context) {

		List list = new ArrayList<>();

		try {
			JSONObject jsonObject = new JSONObject(json);

			int type = jsonObject.optInt("type");
			if (type == 1) {
				
				JSONArray arrayData = jsonObject.getJSONArray("lunbotu");
				for (int i = 0; i < arrayData.length(); i++) {
					JSONObject object = arrayData.getJSONObject(i);

					NewsEntity entity = new NewsEntity();
					entity.setTitle(object.optString("title"));
					entity.setImgsrc(object.optString("imgsrc"));
					entity.setClick(object.optString("click"));
					entity.setDescription(object.optString("description"));
					entity.setLink(object.optString("link"));
					entity.setPinglun(object.optString("pinglun"));
					entity.setId(object.optString("id"));
					entity.setRemark(object.optString("remark"));
					
					list.add(entity);

				}
			} else {
				Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply that can't be read is said, not shown as an empty list.
			e.printStackTrace();
			Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
		}
		return list;
	}

}
