/*
 * Handles the HeTongChaKan radio group. It sets the static currentTab, which
 * ContractItemClickListener reads, and restores pull-to-load from that tab's own has-more flag. It
 * then either requests the tab's first page when its list is empty or just redraws the shared
 * adapter, and it swaps the blue and content text colours of the two buttons.
 */
package com.example.nurse1;

import android.view.View;
import android.widget.RadioGroup;

import com.example.judgeversion.StringUtils;

/**
 * Switches HeTongChaKan between tab 1 and tab 2, which share hetongListView and hetongAdapter.
 */
class ContractTabListener implements RadioGroup.OnCheckedChangeListener {
	final HeTongChaKan chaKanActivity;

	ContractTabListener(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switches on the group's current checked id rather than on checkedId. Any other id falls
		// to default and changes nothing.
		switch (group.getCheckedRadioButtonId()) {
		case R.id.hetong_rb1:
			HeTongChaKan.currentTab = 1;
			chaKanActivity.hetongListView
					.setPullLoadEnable(chaKanActivity.contractsHaveMore);
			// An empty list means no page has loaded yet, so the request is sent. Its callback
			// fills hetongItems and sets the empty view.
			if (StringUtils.isEmpty(chaKanActivity.hetongItems)) {
				chaKanActivity.requestContractList();
			} else {
				// The list already has entries, so the empty placeholder is hidden before
				// redrawing.
				chaKanActivity.zanwushuju.setVisibility(View.GONE);

				chaKanActivity.hetongAdapter.notifyDataSetChanged();
			}

			chaKanActivity.hetongRadioButton.setTextColor(chaKanActivity
					.getResources().getColor(R.color.textblue));
			chaKanActivity.dingdanRadioButton.setTextColor(chaKanActivity
					.getResources().getColor(R.color.contentcolor));
			break;
		case R.id.hetong_rb2:
			HeTongChaKan.currentTab = 2;

			// Pull-to-load for tab 2 follows ordersHaveMore, which PoOrderPageCallback sets from the
			// page size.
			chaKanActivity.hetongListView
					.setPullLoadEnable(chaKanActivity.ordersHaveMore);
			// Same rule for tab 2: request its first page only when dingdanItems is empty.
			if (StringUtils.isEmpty(chaKanActivity.dingdanItems)) {
				chaKanActivity.requestOrderList();
			} else {
				chaKanActivity.zanwushuju.setVisibility(View.GONE);

				chaKanActivity.hetongAdapter.notifyDataSetChanged();
			}
			chaKanActivity.hetongRadioButton.setTextColor(chaKanActivity
					.getResources().getColor(R.color.contentcolor));
			chaKanActivity.dingdanRadioButton.setTextColor(chaKanActivity
					.getResources().getColor(R.color.textblue));
			break;
		default:
			break;
		}
	}
}
