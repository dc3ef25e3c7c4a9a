/*
 * Opens the contract of an unsigned row. The row index comes from the link view's tag and is also
 * stored in the adapter's selectedIndex. The row's contract URL is then passed to
 * HeTongXiangQingAcitvity. An empty URL shows a short toast instead and opens nothing.
 */
package com.example.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;
import com.example.nurse1.HeTongXiangQingAcitvity;

class ContractDetailClickListener implements View.OnClickListener {
	final ContractAdapter owner;
	private final ArticleHolder holder;

	ContractDetailClickListener(ContractAdapter contractadapter,
			ArticleHolder articleholder) {
		owner = contractadapter;
		holder = articleholder;
	}

	public void onClick(View v) {
		owner.selectedIndex = ((Integer) holder.contractLinkText.getTag()).intValue();
		String url = ((YueSaoSiDanEntity) owner.unsignedList
				.get(owner.selectedIndex)).getContractUrl();
		Log.e("URL", "" + url);
		if (!StringUtils.isEmpty(url)) {
			Intent intent = new Intent(owner.context,
					HeTongXiangQingAcitvity.class);
			intent.putExtra("url", url);
			Log.e("URL", url);
			owner.context.startActivity(intent);
		} else {
			Toast.makeText(owner.context, "暂无合同", Toast.LENGTH_SHORT).show();
		}
	}
}
