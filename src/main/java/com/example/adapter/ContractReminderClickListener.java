/*
 * Handles imageThree on an unsigned row. It reads the index from the view's tag, stores that index
 * and the row's poid in the adapter, and starts GeiGuZhuShaoJuHua with the poid and the fixed
 * extras leixing "2" and flag "1".
 */
package com.example.adapter;

import android.content.Intent;
import android.view.View;

import com.example.entity.YueSaoSiDanEntity;
import com.example.nurse1.GeiGuZhuShaoJuHua;

class ContractReminderClickListener implements View.OnClickListener {
	final ContractAdapter owner;
	private final ArticleHolder holder;

	ContractReminderClickListener(ContractAdapter contractadapter,
			ArticleHolder articleholder) {
		owner = contractadapter;
		holder = articleholder;
	}

	public void onClick(View v) {
		owner.selectedIndex = ((Integer) holder.imageThree.getTag()).intValue();
		owner.poid = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getPoid();
		Intent intent = new Intent(owner.context, GeiGuZhuShaoJuHua.class);
		intent.putExtra("leixing", "2");
		intent.putExtra("poid", owner.poid);
		intent.putExtra("flag", "1");
		owner.context.startActivity(intent);
	}
}
