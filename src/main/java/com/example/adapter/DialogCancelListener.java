/*
 * Closes ContractAdapter's current confirm dialog without sending anything or opening a screen.
 */
package com.example.adapter;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	final ContractAdapter owner;

	DialogCancelListener(ContractAdapter contractadapter) {
		owner = contractadapter;
	}

	public void onClick(View v) {
		owner.confirmDialog.dismiss();
	}
}
