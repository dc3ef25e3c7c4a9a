/*
 * Only closes the JianLiFragment's dialog; unlike JianLiConfirmClick, it calls nothing else.
 */
package com.example.nurse1;

import android.view.View;

class JianLiDismissClick implements View.OnClickListener{
	final JianLiFragment owner;
	JianLiDismissClick (JianLiFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
	
		owner.dialog.dismiss();
		
	}

}
