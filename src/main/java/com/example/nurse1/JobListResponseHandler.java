package com.example.nurse1;

import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.example.adapter.ChajiluAdapter;
import com.example.entity.DetailEntity;
import com.example.util.HeldResponseHandler;
import com.example.view.LoadingDialog;

/**
 * Fills ChaKanJiLu from applied_jobs_list: one DetailEntity per job (its jobid and state, the
 * status text), messageLog, timeStamp and the paging. A job already listed is updated in place, so
 * the request made on every onResume adds no duplicates.
 */
class JobListResponseHandler extends HeldResponseHandler {
	/** Rows per page of applied_jobs_list; a full page means another may follow. */
	static final int PAGE_SIZE = 10;
	final ChaKanJiLu activity;

	JobListResponseHandler(ChaKanJiLu activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingDialog.dismiss();
		activity.stopRefreshing();
	}

	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject json = new JSONObject(s);
			if (json.getInt("type") != 1) {
				Toast.makeText(activity, json.optString("msg"), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.messageLog = json.getString("message_log");
			activity.timeStamp = json.optString("visit_time");
			JSONArray data = json.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				DetailEntity item = null;
				for (Object listed : activity.jobItems) {
					if (((DetailEntity) listed).getJobId().equals(row.getString("jobid"))) {
						item = (DetailEntity) listed;
					}
				}
				if (item == null) {
					item = new DetailEntity();
					item.setJobId(row.getString("jobid"));
					activity.jobItems.add(item);
				}
				item.setName(row.optString("jobs_name"));
				item.setAddress(row.optString("address"));
				item.setState(row.optString("state"));
			}
			if (data.length() == PAGE_SIZE) {
				activity.currentPage++;
			}
			activity.jobListView.setPullLoadEnable(data.length() == PAGE_SIZE);
			if (activity.jobAdapter == null) {
				activity.jobAdapter = new ChajiluAdapter(activity, activity.jobItems);
				activity.jobListView.setAdapter(activity.jobAdapter);
			} else {
				activity.jobAdapter.setItems(activity.jobItems);
			}
			activity.emptyView.setVisibility(activity.jobItems.isEmpty() ? View.VISIBLE : View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
