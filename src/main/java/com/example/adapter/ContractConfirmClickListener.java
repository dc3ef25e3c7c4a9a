/*
 * Handles the accept button on an unsigned row. It reads the row index from imageOne's tag, stores
 * that row's price and poid in the adapter with action 1, and opens the confirm dialog, which
 * reads those fields later.
 */
package com.example.adapter;

import android.view.View;

import com.example.entity.YueSaoSiDanEntity;

class ContractConfirmClickListener implements View.OnClickListener {
	final ContractAdapter owner;
	private final ArticleHolder holder;

	ContractConfirmClickListener(ContractAdapter contractadapter,
			ArticleHolder articleholder) {
		owner = contractadapter;
		holder = articleholder;
	}

	public void onClick(View v) {
		owner.selectedIndex = ((Integer) holder.imageOne.getTag()).intValue();
		owner.action = 1;
		owner.price = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPrice();
		owner.poid = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPoid();
		owner.showConfirmDialog();
	}
}
