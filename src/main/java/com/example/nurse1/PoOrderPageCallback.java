package com.example.nurse1;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.entity.YueSaoSiDanEntity;
import com.example.judgeversion.StringUtils;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * Parses one page of tab 2 orders into dingdanItems. The orders use the same list view as contracts.
 */
class PoOrderPageCallback extends HeldResponseHandler {
	final HeTongChaKan chaKanActivity;

	PoOrderPageCallback(HeTongChaKan activity) {
		chaKanActivity = activity;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		Log.e("data", "arg0" + content.toString());
		if (StringUtils.isEmpty(content)) {
			return;
		}
		JSONObject jObject;
		try {
			jObject = new JSONObject(content);
			int typeStr = jObject.getInt("type");
			// Unlike the contract page, dingdanFilterTime changes only when type is 1. Other types
			// show the server's "msg" as a toast.
			if (typeStr == 1) {

				chaKanActivity.dingdanFilterTime = jObject.optString("visit_time");

				JSONArray msgArray = jObject.getJSONArray("data");
				System.out.println(msgArray);

				List<YueSaoSiDanEntity> moreList = new ArrayList<YueSaoSiDanEntity>();

				System.out.println(msgArray.length());
				// Fields read with getInt or getString are required. One missing field throws, and
				// the whole page is dropped, because moreList is added only after the loop.
				for (int i = 0; i < msgArray.length(); i++) {

					JSONObject msgObjectt = msgArray.getJSONObject(i);
					YueSaoSiDanEntity entity = new YueSaoSiDanEntity();
					// Numbers are kept as strings. For example, a poid of 42 is stored as "42".
					entity.setPoid(msgObjectt.getInt("poid") + "");
					entity.setPrice(msgObjectt.optString("jiage"));
					entity.setAPhone(msgObjectt.getString("a_phone"));
					entity.setDepositPaid(msgObjectt.getInt("deposit_paid")
							+ "");
					entity.setYuchanqi(msgObjectt.getString("yuchanqi"));
					entity.setAddtime(msgObjectt.getString("addtime"));
					entity.setPoState(msgObjectt.getInt("po_state") + "");
					entity.setUseContract(msgObjectt.getInt("use_contract")
							+ "");
					entity.setContractUrl(msgObjectt.getString("contract_url"));
					entity.setOid(msgObjectt.getString("oid"));

					moreList.add(entity);
				}
				chaKanActivity.dingdanItems.addAll(moreList);
				// Fewer than 10 entries ends paging. Pull-to-load for the order tab follows
				// ordersHaveMore.
				if (moreList.size() < 10) {

					chaKanActivity.ordersHaveMore = false;
					chaKanActivity.hetongListView.setPullLoadEnable(false);
				} else {

					chaKanActivity.ordersHaveMore = true;
					chaKanActivity.hetongListView.setPullLoadEnable(true);
				}

			} else {
				Toast.makeText(chaKanActivity,
						jObject.getString("msg"), Toast.LENGTH_SHORT)
						.show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the progress and sets zanwushuju from dingdanItems alone. The refresh ends before the
	 * adapter is notified.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.dismiss();

		if (StringUtils.isEmpty(chaKanActivity.dingdanItems)) {
			chaKanActivity.zanwushuju.setVisibility(View.VISIBLE);
		} else {
			chaKanActivity.zanwushuju.setVisibility(View.GONE);

		}
		chaKanActivity.finishRefresh();
		chaKanActivity.hetongAdapter.notifyDataSetChanged();
	}

}
