/*
 * Handles the dialog's confirm button. For action 1 it opens QueRenZhiFu with the stored poid and
 * price, and for action 2 it sends the refuse request; after either, it dismisses the dialog.
 */
package com.example.adapter;

import android.content.Intent;
import android.view.View;

import com.example.zhjfu.QueRenZhiFu;

class ContractConfirmDialogListener implements View.OnClickListener {
	final ContractAdapter owner;

	ContractConfirmDialogListener(ContractAdapter contractadapter) {
		owner = contractadapter;
	}

	public void onClick(View v) {
		if (owner.action == 1) {
			Intent intent = new Intent(owner.context, QueRenZhiFu.class);
			intent.putExtra("poid", owner.poid);
			intent.putExtra("jiage", owner.price);
			owner.context.startActivity(intent);
		} else if (owner.action == 2)
			owner.refusePo();
		owner.confirmDialog.dismiss();
	}
}
