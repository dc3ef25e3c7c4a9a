/*
 * A four-page swipe guide. Pages 0 to 2 are animated GIF banners; page 3 is a still image whose
 * tap is handled by YueSaoSiDanLogCloseListener. onCreate inflates the frame, wires the back and
 * "use" buttons to their own listeners, then builds the pages into a DefinedScrollView with a page
 * listener. onResume and onPause report the page under its class name to Umeng analytics.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.example.helper.UserPrefs;
import com.example.view.DefinedScrollView;
import com.umeng.analytics.MobclickAgent;

public class YueSaoSiDanActivity extends Activity {
	

	/**
	 * Recreated on each loop pass, so every page gets its own MATCH_PARENT params instance.
	 */
	private LinearLayout.LayoutParams pageLayoutParams;

	private DefinedScrollView pageScrollView;

	private LayoutInflater layoutInflater;


	/**
	 * Holds only the most recently built page wrapper; the earlier wrappers stay attached to the
	 * scroll view.
	 */
	private LinearLayout pageContainer;
	private GifView gifPage1,gifPage2,gifPage3;

	private ImageView imagePage4,backButton;

	private TextView useButton;

	String tag = "YueSaoSiDanActivity";


	/**
	 * Set to 4 in initPages; the loop builds one page per index below it.
	 */
	private int pageCount = 0;

	private UserPrefs userSession;
	/**
	 * 初始化滑动页面
	 */

	private void initPages() {
		pageScrollView = (DefinedScrollView) findViewById(R.id.definedview);
		
		//页面总个数
		pageCount = 4;
		
		// Pages are added in index order, so i decides their position; raising pageCount without
		// adding a matching branch gives extra passes that add nothing.
		for (int i = 0; i < pageCount; i++) {
			pageLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layoutInflater = getLayoutInflater();	
			
			if (i==0) {
				// Inflated with a null parent; its size comes from pageLayoutParams when it is
				// added to the wrapper below.
				View view = layoutInflater.inflate(R.layout.activity_main_first, null);
				gifPage1 = (GifView) view.findViewById(R.id.gif1);
				gifPage1.setGifImageType(GifImageType.COVER);
		        // Each GIF page loads its own drawable; the view is looked up inside the inflated
		        // page, not in the activity layout.
		        gifPage1.setGifImage(R.drawable.sidanbannerlan);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(view, pageLayoutParams);
				// Each page is wrapped in a fresh LinearLayout before it goes into the scroll
				// view.
				pageScrollView.addView(pageContainer);	
			}else if(i==1){
				View view = layoutInflater.inflate(R.layout.activity_main_two, null);
				gifPage2 = (GifView) view.findViewById(R.id.gif2);
				gifPage2.setGifImageType(GifImageType.COVER);
		        gifPage2.setGifImage(R.drawable.sidanbannerlv);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(view, pageLayoutParams);
				pageScrollView.addView(pageContainer);
			}else if(i==2){
				View view = layoutInflater.inflate(R.layout.activity_main_three, null);
				gifPage3 = (GifView) view.findViewById(R.id.gif3);
				gifPage3.setGifImageType(GifImageType.COVER);
		        gifPage3.setGifImage(R.drawable.sidanbannercheng);
				pageContainer = new LinearLayout(this);
				pageContainer.addView(view, pageLayoutParams);
				pageScrollView.addView(pageContainer);
			}else if (i==3) {
				View view = layoutInflater.inflate(R.layout.activity_main_four, null);
				imagePage4 = (ImageView) view.findViewById(R.id.img4);
				// Only the last page is clickable; the listener gets this activity.
				imagePage4.setOnClickListener(new YueSaoSiDanLogCloseListener(this));		
				pageContainer = new LinearLayout(this);				
				pageContainer.addView(view, pageLayoutParams);
				pageScrollView.addView(pageContainer);		
			}
			
		}
		// Registered after all four pages exist.
		pageScrollView.setPageListener(new YueSaoSiDanIndexListener(this));
	}

	final void onPageSelected(int page) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuesaosidan);
		// Session is created before any listener is wired.
		userSession = new UserPrefs(this);
		backButton = (ImageView)findViewById(R.id.zhaopin_back);			
		backButton.setOnClickListener(new YueSaoSiDanBackListener(this));	

		useButton  = (TextView)findViewById(R.id.shiyong);
		useButton.setOnClickListener(new YueSaoSiDanCloseListener(this));

		// Runs after setContentView, because it looks up the scroll view in that layout.
		initPages();
	}
	
	//友盟统计暂停的方法
	@Override
	public void onPause() {
	    super.onPause();
	    // Ends the page span before the session pause; onResume opens both in the reverse order.
	    MobclickAgent.onPageEnd("YueSaoSiDanActivity");
	    MobclickAgent.onPause(this);
	}

	//友盟统计继续的方法
	@Override
	public void onResume() {
	    super.onResume();
	    // Page name matches the one passed to onPageEnd, so the two calls pair up.
	    MobclickAgent.onPageStart("YueSaoSiDanActivity");
	    MobclickAgent.onResume(this);
	}
}
