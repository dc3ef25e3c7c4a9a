/*
 * Handles the pay button on an unsigned row. It reads the index from imageFour's tag, copies that
 * row's oid, poid and price into the adapter's shared fields, and starts QueRenZhiFu with all
 * three. Unlike the accept path, it skips the confirm dialog and also passes oid.
 */
package com.example.adapter;

import android.content.Intent;
import android.view.View;

import com.example.entity.YueSaoSiDanEntity;
import com.example.zhjfu.QueRenZhiFu;

class ContractPayClickListener implements View.OnClickListener {
	final ContractAdapter owner;
	private final ArticleHolder holder;

	ContractPayClickListener(ContractAdapter contractadapter,
			ArticleHolder articleholder) {
		owner = contractadapter;
		holder = articleholder;
	}

	public void onClick(View v) {

		owner.selectedIndex = ((Integer) holder.imageFour.getTag()).intValue();
		owner.oid = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getOid();
		owner.poid = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPoid();
		owner.price = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPrice();
		Intent intent = new Intent(owner.context, QueRenZhiFu.class);
		intent.putExtra("jiage", owner.price);
		intent.putExtra("oid", owner.oid);
		intent.putExtra("poid", owner.poid);
		owner.context.startActivity(intent);
	}
}
