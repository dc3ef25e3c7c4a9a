/*
 * Shows the qitafangshi layout with one confirm button handled by QiTaZhifuCloseListener, and
 * reports page start and end to the analytics SDK on resume and pause.
 */
package com.example.nurse1;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

public class QiTaZhifuActivity extends Activity {
	Button confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qitafangshi);
		confirmButton = (Button) findViewById(R.id.queding);
		confirmButton.setOnClickListener(new QiTaZhifuCloseListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QiTaZhifuActivity"); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("QiTaZhifuActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
