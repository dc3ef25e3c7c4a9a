/*
 * Opens the screen for a tapped contract on tab 1 of HeTongChaKan. It first copies the contract's
 * cid, url and state into HeTongChaKan's static fields, which the next screens read.
 */
package com.example.nurse1;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.judgeversion.ContractInfo;

class ContractItemClickListener implements AdapterView.OnItemClickListener {
	final HeTongChaKan chaKanActivity;

	ContractItemClickListener(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView container, View view, int index, long id) {
		// Taps while tab 2 is showing do nothing here.
		if (HeTongChaKan.currentTab == 1) {

			// 进入阅读保存数据
			ContractInfo info = (ContractInfo) container.getItemAtPosition(index);
			HeTongChaKan.contractId = info.getCid();
			HeTongChaKan.contractUrl = info.getContractUrl();

			HeTongChaKan.contractStatus = info.getContractState();
			// State "2" opens HeTongYiTongYi and "3" opens HeTongYiJuJue, and the list stays open
			// beneath both. Any state other than "1", "2" or "3" opens nothing.
			if (HeTongChaKan.contractStatus.equals("2")) {
				Intent intent = new Intent(chaKanActivity,
						HeTongYiTongYi.class);
				chaKanActivity.startActivity(intent);
			}
			if (HeTongChaKan.contractStatus.equals("3")) {
				Intent intent = new Intent(chaKanActivity,
						HeTongYiJuJue.class);
				chaKanActivity.startActivity(intent);
			}

			// Only this case finishes the list. ZhaiYaoChaKanListener and the agree and refuse
			// callbacks start a fresh HeTongChaKan later.
			if (HeTongChaKan.contractStatus.equals("1")) {
				Intent intent = new Intent(chaKanActivity, HeTongZhaiYao.class);
				chaKanActivity.startActivity(intent);
				chaKanActivity.finish();
			}

		}
	}
}
