/*
 * Handles one reply to HeTongChaKan's contract list request and fills the list that tab 1 shows.
 * ContractTabListener reads contractsHaveMore to restore pull-to-load when tab 1 is selected
 * again. This class and PoOrderPageCallback both drive the same hetongListView and hetongAdapter.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.judgeversion.ContractInfo;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * Parses one page of contracts into HeTongChaKan.hetongItems and decides whether more pages can
 * load.
 */
class ContractPageCallback extends HeldResponseHandler {
	final HeTongChaKan chaKanActivity;

	ContractPageCallback(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println(content);
 
		Log.e("hetong", content);
		if (!StringUtils.isEmpty(content)) {
			JSONObject jObject;
			try {
				jObject = new JSONObject(content);
				int typeStr = jObject.getInt("type");

				// filterTime is set before the type check, so any reply that carries visit_time
				// updates it. If the key is missing, getString throws and the whole page is
				// skipped.
				chaKanActivity.filterTime = jObject.getString("visit_time");

				if (typeStr == 1) {
					JSONArray mjArray = jObject.getJSONArray("data");

					List<ContractInfo> moreContract = new ArrayList<ContractInfo>();
					for (int i = 0; i < mjArray.length(); i++) {
						JSONObject mjObject = mjArray.getJSONObject(i);
						ContractInfo info = new ContractInfo();
						// optString does not throw on a missing field, unlike getInt and
						// getJSONArray above, so one incomplete entry does not drop the page.
						info.setAddtime(mjObject.optString("addtime"));
						info.setContractState(mjObject.optString("contract_state"));
						info.setAName(mjObject.optString("a_name"));
						info.setContractUrl(mjObject.optString("contract_url"));
						info.setCid(mjObject.optString("cid"));
						System.out
								.println("合同id="
										+ mjObject.optString("cid"));

						// Each entry overwrites the static contractId. After the loop it holds the
						// cid of the last entry on the page, until an item tap sets it again.
						HeTongChaKan.contractId = mjObject
								.optString("cid");

						moreContract.add(info);
					}
					// Entries are added to what is already in hetongItems, so successive pages
					// build up one list.
					chaKanActivity.hetongItems.addAll(moreContract);
					// Pages have 10 entries, so 10 or more keeps pull-to-load on. For example, 7
					// entries marks the last page and turns it off, and an empty data array turns
					// it off too.
					if (moreContract.size() < 10) {

						chaKanActivity.contractsHaveMore = false;
						chaKanActivity.hetongListView.setPullLoadEnable(false);
					} else {

						chaKanActivity.contractsHaveMore = true;
						chaKanActivity.hetongListView.setPullLoadEnable(true);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hides the progress and shows zanwushuju only when hetongItems is empty. Then it redraws the
	 * list and ends the refresh.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.dismiss();
		if (StringUtils.isEmpty(chaKanActivity.hetongItems)) {
			chaKanActivity.zanwushuju.setVisibility(View.VISIBLE);

		} else {
			chaKanActivity.zanwushuju.setVisibility(View.GONE);
		}		
		chaKanActivity.hetongAdapter.notifyDataSetChanged();
		// The adapter is notified before the refresh ends, which is the reverse of the order in
		// PoOrderPageCallback.
		chaKanActivity.finishRefresh();
	}
}
