/*
 * Shows the server's msg as a long toast for a JianLiFragment request, with the same toast for
 * every type value, and hides the loading dialog when the request finishes.
 */
package com.example.nurse1;

import android.util.Log;
import android.widget.Toast;
import com.example.util.HeldResponseHandler;

import com.example.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

class JianLiCallback extends HeldResponseHandler {
	
	final JianLiFragment owner;
	JianLiCallback(JianLiFragment owner){
		this.owner = owner;
	}
	@Override
	public void onFinish() {
		super.onFinish();
		// Hides the shared loading dialog. onSuccess(String) below does not hide it itself.
		LoadingDialog.hide();
		
	}
		@Override
		public void onSuccess(String arg0) {
			super.onSuccess(arg0);
			Log.e("arg0", arg0);
			try {
				JSONObject jsonObject =new JSONObject(arg0);
				 // getInt throws if type is absent or not numeric. The JSONException is printed,
				 // and no toast appears.
				 int type = jsonObject.getInt("type");
				 if (type == 1) {
					 Toast.makeText(owner, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();	 
				 } else {
					 Toast.makeText(owner, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
				 }
			 } catch (JSONException es) {
					es.printStackTrace();
				}
		}
	}
