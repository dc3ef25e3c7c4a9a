/*
 * Fills the JianLiFragment résumé screen from the profile reply. onSuccess first hides the loading
 * dialog. For type 1 it loads the photo, sets the text fields and marks one of three live-in tags.
 * It then builds the salary text and fills the work history, employer comment and personal review
 * lists with new adapters. Another type shows "msg" in a long toast. A JSON error stops at the
 * failing field and keeps what was already set.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;

import com.example.entity.KeyValueEntity;
import com.example.entity.ContactEntity;
import com.example.entity.ListItemEntity;
import com.example.adapter.GuzhuAdapter;
import com.example.adapter.RecordAdapter;
import com.example.adapter.ShuangyueAdapter;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ResumeCallback extends HeldResponseHandler {
	final JianLiFragment fragment;

	ResumeCallback(JianLiFragment owner) {
		this.fragment = owner;
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		Log.e("arg0", result);
		// The dialog is hidden before any parsing, so it closes even for an empty reply or a JSON
		// error.
		LoadingDialog.hideDialog();
		try {
			// 请求返回不为空
			if (result != null && result.length() > 0) {
				JSONObject jsonObject = new JSONObject(result);
				// getString is used for every field below, so any missing key throws and leaves
				// the rest of the screen unfilled.
				int type = jsonObject.getInt("type");
				if (type == 1) {
					JSONObject jsonArray = jsonObject.getJSONObject("data");
					// On a memory-cache miss the photo loads on the ImageLoader's thread pool and
					// appears later.
					fragment.imageLoader.display(
							jsonArray.getString("photo_img"),
							fragment.infoImage);
					fragment.nameText.setText(jsonArray.getString("fullname"));
					fragment.ageText.setText(jsonArray.getString("age"));

					fragment.areaText.setText(jsonArray.getString("huji"));

					fragment.categoryText.setText(jsonArray
							.getString("intention_jobs"));
					fragment.experienceText.setText(jsonArray
							.getString("experience_cn"));
					fragment.phoneText.setText(jsonArray
							.getString("telephone"));

					// 住家标签
					fragment.zhuJiaValue = jsonArray.getString("zhujia");
					Log.e("aaaaaaaaaa", fragment.zhuJiaValue);
					// Only the exact texts 住家, 不住家 and 不限 highlight a tag and set zhuJiaType to 1,
					// 2 or 3. Any other text leaves all tags and zhuJiaType unchanged.
					if (fragment.zhuJiaValue.equals("住家")) {
						fragment.tagZhu.setBackgroundResource(R.drawable.home1);
						fragment.tagZhu.setTextColor(fragment.whiteColor);
						fragment.zhuJiaType = 1;
					} else {
						if (fragment.zhuJiaValue.equals("不住家")) {
							fragment.tagBuzhu.setBackgroundResource(R.drawable.home1);
							fragment.tagBuzhu.setTextColor(fragment.whiteColor);
							fragment.zhuJiaType = 2;
						} else {
							if (fragment.zhuJiaValue.equals("不限")) {
								fragment.tagBuxian.setBackgroundResource(R.drawable.home1);
								fragment.tagBuxian.setTextColor(fragment.whiteColor);
								fragment.zhuJiaType = 3;
							}
						}
					}

					// 意向月薪（期望薪资）
					JSONArray xinziArr = jsonArray.getJSONArray("xinzi");
					// Entries are appended to salaryText's existing text with a space after each,
					// except the second to last, which ends a line. For example, a, b, c, d give
					// "a b c\nd ". A single entry gets no line break.
					for (int j = 0; j < xinziArr.length(); j++) {
						if (j == xinziArr.length() - 2) {
							fragment.salaryText
									.append(xinziArr.get(j) + "\n");
						} else {
							fragment.salaryText.append(xinziArr.get(j)
									+ " ");
						}
					}

					// 个人介绍
					fragment.introEdit.setText(jsonArray.getString("miaoshu"));
					// 文化程度
					fragment.educationText.setText(jsonArray
							.getString("education_cn"));
					// 身高
					fragment.heightText.setText(jsonArray.getString("stature"));
					// 生肖
					fragment.zodiacText
							.setText(jsonArray.getString("shengxiao"));
					// 星座
					fragment.constellationText.setText(jsonArray
							.getString("xingzuo"));
					// 现居住地
					fragment.residenceText.setText(jsonArray
							.getString("nowplace_cn"));
					// 持有证书
					fragment.certificateText.setText(jsonArray
							.getString("certificate_cn"));
					// 特长技能
					fragment.skillText.setText(jsonArray.getString("techang"));

					// 履历
					JSONArray itemsJsonArray = jsonArray
							.getJSONArray("work_ll");
					// Work history rows are added to whatever lvliList already holds. The count
					// and adapter are set only when work_ll has entries, so an empty array leaves
					// lvliSize as it was.
					if (itemsJsonArray.length() > 0) {
						for (int k = 0; k < itemsJsonArray.length(); k++) {
							JSONObject itemObj = itemsJsonArray
									.getJSONObject(k);
							ListItemEntity bean = new ListItemEntity();
							bean.setCode(itemObj.getString("title"));
							bean.setLabel(itemObj.getString("companywz"));
							bean.setIcon(itemObj.getString("companyprofile"));
							fragment.lvliList.add(bean); // 将对象添加到大数组
						}

						if (fragment.lvliList.size() > 0) {
							fragment.lvliSize.setText(String
									.valueOf(fragment.lvliList.size()));
						} else {
							fragment.lvliSize.setText("0");
						}
						fragment.lvliAdapter = new RecordAdapter(
								fragment, fragment.lvliList);
						fragment.lvliListView
								.setAdapter(fragment.lvliAdapter);
					}

					// 近期雇主评论
					JSONArray itemsJsonArray1 = jsonArray
							.getJSONArray("pinglun_nos");
					// Employer comments are appended the same way. The count and adapter below are
					// set even when pinglun_nos is empty.
					if (itemsJsonArray1.length() > 0) {
						for (int k = 0; k < itemsJsonArray1.length(); k++) {
							JSONObject itemObj = itemsJsonArray1
									.getJSONObject(k);
							ContactEntity bean = new ContactEntity();
							bean.setContent(itemObj.getString("content"));
							bean.setPhone(itemObj.getString("mobile"));
							bean.setStar(itemObj.getString("star"));
							fragment.guzhuList.add(bean); // 将对象添加到大数组
						}
					}

					if (fragment.guzhuList.size() > 0) {
						fragment.guzhuSize.setText(String
								.valueOf(fragment.guzhuList.size()));
					} else {
						fragment.guzhuSize.setText("0");
					}

					// A new adapter is built over the whole list on each reply.
					fragment.guzhuAdapter = new GuzhuAdapter(fragment,
							fragment.guzhuList);
					fragment.guzhuListView
							.setAdapter(fragment.guzhuAdapter);

					// 个人点评
					JSONArray itemsJsonArray2 = jsonArray
							.getJSONArray("pingluns");
					// Each review stores content as the value and mobile as the key. An empty
					// array sets shuangyueSize to "0" without replacing the adapter.
					if (itemsJsonArray2.length() > 0) {
						for (int k = 0; k < itemsJsonArray2.length(); k++) {
							JSONObject itemObj = itemsJsonArray2
									.getJSONObject(k);
							KeyValueEntity bean = new KeyValueEntity();
							bean.setValue(itemObj.getString("content"));
							bean.setKey(itemObj.getString("mobile"));
							fragment.shuangyueList.add(bean); // 将对象添加到大数组
						}

						if (fragment.shuangyueList.size() > 0) {
							fragment.shuangyueSize
									.setText(String
											.valueOf(fragment.shuangyueList.size()));
						} else {
							fragment.shuangyueSize.setText("0");
						}

						fragment.shuangyueAdapter = new ShuangyueAdapter(
								fragment, fragment.shuangyueList);
						fragment.shuangyueListView
								.setAdapter(fragment.shuangyueAdapter);
					} else {
						fragment.shuangyueSize.setText("0");
					}

				} else {
					Toast.makeText(fragment, jsonObject.getString("msg"),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
		// Failure hides the loading dialog, which onSuccess otherwise does at its start.
		LoadingDialog.hideDialog();
	}
}
