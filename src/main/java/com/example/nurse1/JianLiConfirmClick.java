/*
 * Confirm listener: closes the fragment's dialog first, then calls submitZhuJia on the fragment.
 */
package com.example.nurse1;

import android.view.View;

/**
 * 确认按钮的监听启动
 */
class JianLiConfirmClick implements View.OnClickListener{
	final JianLiFragment owner;
	JianLiConfirmClick(JianLiFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
		owner.submitZhuJia();
		
	}

}
