/*
 * Parses the home-screen reply for MainActivity and applies it to the UI. With type 1 it rebuilds
 * the notice strip and asks the UI handler to show it. It prepares update info and requests the
 * update check while returnedHome is set, and stores the headline article and wires its click. It
 * saves the full name when none is stored and sets the login text according to userId. Any other
 * type shows msg as a long toast.
 */
package com.example.nurse1;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.entity.FunctionEntity;
import com.example.util.CollectionUtil;
import com.example.util.HeldResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback extends HeldResponseHandler {

    final MainActivity owner;
    HomeDataCallback(MainActivity owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(String arg0) {
        super.onSuccess(arg0);
        System.out.println("这个是什么" + arg0);
        // A null or empty body is ignored, and the user gets no message.
        if (arg0 != null && arg0.length() > 0) {
            try {
                JSONObject object = new JSONObject(arg0);
                Log.e("提示",object.toString());
                // optInt gives 0 when type is absent, so such a reply takes the toast branch.
                // getString("msg") there throws if msg is absent too, and that exception is
                // printed at the end.
                if (object.optInt("type") == 1) {
                    // 全局提示
                    try {
                        JSONArray noticeNum = object.optJSONArray("notice_nums");

                        Log.e("array",noticeNum.toString());
                        if (noticeNum != null) {
                            // One LayoutParams instance is shared by all notice lines; topMargin 3
                            // is in pixels.
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = 3;
                            // Each load shows the strip afresh; a reload (the version check) or
                            // reconnect would otherwise add the lines again.
                            owner.noticeLayout.removeAllViews();

                            for (int i = 0; i < noticeNum.length(); i++) {
                                JSONObject o = noticeNum.optJSONObject(i);

                                TextView textView = new TextView(owner);
                                textView.setText(o.optString("notice"));
                                textView.setTextColor(Color.WHITE);
                                textView.setBackgroundColor(owner.getResources().getColor(R.color.orange));
                                textView.setLayoutParams(lp);
                                textView.setGravity(Gravity.CENTER);

                                owner.noticeLayout.addView(textView);
                            }

                            // Code 1 makes MainHandler show the strip and schedule its hiding
                            // after 5000 ms. It is sent whenever notice_nums is present, even if
                            // the array is empty.
                            owner.uiHandler.sendEmptyMessage(1);
                        }
                    } catch (Exception e) {

                    }
                    // 版本更新提示
                    Log.e("adaf",  object.optInt("update")+"---------"+MainActivity.returnedHome);
                    // Both update == 1 and the static returnedHome flag are required. The flag is
                    // cleared below, so later replies skip this block until something sets the
                    // flag true again.
                    if (object.optInt("update") == 1 && MainActivity.returnedHome) {
                        JSONObject s_Object = object
                                .optJSONObject("update_msg");
                        if (s_Object != null) {
                            owner.updateInfo.setNewestVercode(s_Object
                                    .optString("newest_vercode"));
                            owner.updateInfo.setSoftSize(s_Object
                                    .optString("soft_size"));
                            // url and force are read from the top-level object, while version and
                            // size come from update_msg.
                            owner.updateInfo.setUrl(object.optString("url"));
                            owner.updateInfo.setForce(object.optInt("force"));
                            JSONArray array = s_Object.optJSONArray("news_list");
                            List<FunctionEntity> news = new ArrayList<FunctionEntity>();
                            // A missing news_list leaves an empty list rather than failing.
                            for (int i = 0; array != null && i < array.length(); i++) {
                                JSONObject s = array.getJSONObject(i);
                                FunctionEntity e = new FunctionEntity();
                                e.setNewFun(s.optString("new_fun"));
                                news.add(e);
                            }
                            Log.e("发了",news.toString());
                            owner.updateInfo.setFunctionEntities(news);
                        }
                        // Code 3 is sent even when update_msg is absent; MainHandler then runs
                        // UpdateChecker.checkUpdate.
                        owner.uiHandler.sendEmptyMessage(3);
                        MainActivity.returnedHome = false;
                    }

                    JSONArray newsArray = object.optJSONArray("wenzhang");
                    JSONObject obj = null;
                    // The loop only reassigns obj, so the last element wins: with three articles,
                    // the third is stored. An empty or missing wenzhang keeps the previous news
                    // fields.
                    if (!CollectionUtil.isEmpty(newsArray)) {
                        for (int i = 0; i < newsArray.length(); i++) {
                            obj = newsArray.getJSONObject(i);
                        }
                        // The article is stored as title in newsTitle, link in newsUrl, id in
                        // newsId, pinglun in newsCommentCount and click in newsReadCount.
                        // NewsClickListener reads these back.
                        owner.newsTitle = obj.optString("title");
                        owner.newsUrl = obj.optString("link");
                        owner.newsId = obj.optString("id");
                        owner.newsCommentCount = obj.optString("pinglun");
                        owner.newsReadCount = obj.optString("click");
                    }
                    owner.newsText.setText(owner.newsTitle);
                    // A new listener is attached on each load. It reads the news fields when
                    // clicked, not when attached.
                    owner.newsText.setOnClickListener(new NewsClickListener(this));
                    // fullname is saved only when no name is stored, so later replies do not
                    // overwrite an existing name.
                    if (CollectionUtil.isEmpty(owner.sessionStore.getName())) {
                        String fullname = object.optString("fullname");
                        owner.sessionStore.saveName(fullname);
                    }
                    // With a userId, the text greets the stored name and cannot be clicked.
                    // Without one, it becomes a clickable login button.
                    if (!CollectionUtil.isEmpty(owner.userId)) {
                        owner.loginText.setText(owner.sessionStore.getName()+",欢迎您！");
                        owner.loginText.setTextColor(Color.parseColor("#2c85c2"));
                        owner.loginText.setBackgroundResource(R.color.shouyetop_bg);
                        owner.loginText.setClickable(false);
                    } else {
                        owner.loginText.setText("立即登入");
                        owner.loginText.setTextColor(Color.parseColor("#2c85c2"));
                        owner.loginText
                                .setBackgroundDrawable(owner
                                        .getResources()
                                        .getDrawable(
                                                R.drawable.btclick_login));
                        owner.loginText.setClickable(true);
                    }
                } else {
                    Toast.makeText(owner,
                            object.getString("msg"),
                            Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
