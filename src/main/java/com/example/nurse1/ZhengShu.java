package com.example.nurse1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image whose address arrives in the "img_url" extra. Any touch closes the screen.
 */
public class ZhengShu extends Activity {
	private ImageLoader imageLoader;
	final Handler handler = new ZhengShuHandler(this);
	private ImageView imageView;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhengshu);
		Intent intent = getIntent();
		imageUrl=intent.getStringExtra("img_url");
		
		//获取操作对象
		imageLoader= ImageLoader.getInstance(this);
		//载入图片
		imageView=(ImageView) findViewById(R.id.datu);
		System.out.println(Gengduo.adImageUrl);
		imageLoader.display(imageUrl, imageView);	
		
		// Touching outside the dialog does not close it. DismissRunnable is posted with zero
		// delay, so it runs only after onCreate returns on this thread.
		LoadingDialog	loading_Dialog = new LoadingDialog(this);
		loading_Dialog.setCanceledOnTouchOutside(false);
		loading_Dialog.show();
		 
		android.os.Handler mHandler = new android.os.Handler();
		mHandler.postDelayed(new DismissRunnable(this, loading_Dialog), 0);  
		
	}

	// 触摸关闭
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, so the first touch that no child view handles ends
		// the activity.
		finish();
		return true;
	}

}
