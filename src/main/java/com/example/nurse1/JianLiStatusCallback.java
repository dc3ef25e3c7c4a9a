/*
 * Hides the loading dialog on any reply or failure. On type 1 it highlights one of three tags
 * according to the fragment's zhuJiaType. It shows msg as a long toast for every type.
 */
package com.example.nurse1;

import android.widget.Toast;
import com.example.util.HeldResponseHandler;

import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class JianLiStatusCallback extends HeldResponseHandler {
	final JianLiFragment owner;
	JianLiStatusCallback(JianLiFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(String arg0) {
		super.onSuccess(arg0);
		// The dialog is hidden before parsing, so a malformed body still clears it; a
		// JSONException is only printed, and no toast appears.
		LoadingDialog.hide();
			try {
				JSONObject jsonObject =new JSONObject(arg0);
			 int type = jsonObject.getInt("type");
			 if (type == 1) {
				 // zhuJiaType is read when the reply arrives, not when the request was sent. 1
				 // selects tagZhu, 2 tagBuzhu and 3 tagBuxian; any other value leaves all three
				 // unchanged.
				 if (owner.zhuJiaType == 1) {
						// The chosen tag gets home1 and white text, and the other two get home and
						// black, so one tag stays highlighted. For example, zhuJiaType 2 whitens
						// only tagBuzhu.
						owner.tagZhu.setBackgroundResource(R.drawable.home1);
						owner.tagBuzhu.setBackgroundResource(R.drawable.home);
						owner.tagBuxian.setBackgroundResource(R.drawable.home);
						owner.tagZhu.setTextColor(owner.whiteColor);
						owner.tagBuzhu.setTextColor(owner.blackColor);
						owner.tagBuxian.setTextColor(owner.blackColor);
					} else if (owner.zhuJiaType == 2) {
						owner.tagBuzhu.setBackgroundResource(R.drawable.home1);
						owner.tagZhu.setBackgroundResource(R.drawable.home);
						owner.tagBuxian.setBackgroundResource(R.drawable.home);
						owner.tagBuzhu.setTextColor(owner.whiteColor);
						owner.tagZhu.setTextColor(owner.blackColor);
						owner.tagBuxian.setTextColor(owner.blackColor);
					} else if (owner.zhuJiaType == 3) {
						owner.tagZhu.setBackgroundResource(R.drawable.home);
						owner.tagBuzhu.setBackgroundResource(R.drawable.home);
						owner.tagBuxian.setBackgroundResource(R.drawable.home1);
						owner.tagZhu.setTextColor(owner.blackColor);
						owner.tagBuzhu.setTextColor(owner.blackColor);
						owner.tagBuxian.setTextColor(owner.whiteColor);
					}
				 Toast.makeText(owner, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();	 
			 } else {
				 Toast.makeText(owner, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
			 }
			 } catch (JSONException es) {
					es.printStackTrace();
				}
	}
	@Override
	public void onFailure(Throwable arg0) {
		super.onFailure(arg0);
		LoadingDialog.hide();
	}
}
