/*
 * Handles the refuse button. It reads the row index from imageTwo's tag, stores the row's poid,
 * sets action 2 and opens the confirm dialog, whose confirm button then calls refusePo.
 */
package com.example.adapter;

import android.view.View;

import com.example.entity.YueSaoSiDanEntity;

class ContractRefuseClickListener implements View.OnClickListener {
	final ContractAdapter owner;
	private final ArticleHolder holder;

	ContractRefuseClickListener(ContractAdapter contractadapter,
			ArticleHolder articleholder) {
		owner = contractadapter;
		holder = articleholder;
	}

	public void onClick(View v) {
		owner.selectedIndex = ((Integer) holder.imageTwo.getTag()).intValue();
		owner.poid = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPoid();
		owner.action = 2;
		owner.showConfirmDialog();
	}
}
