/*
 * Confirm button of the delete dialog: it posts the adapter's selectedId with the activity's user
 * id, phone and app key to the notice_del endpoint and hands the answer to DeleteCallback.
 */
package com.example.nurse1;

import android.view.View;

import com.example.config.AppConfig;
import com.loopj.android.http.RequestParams;

class DeleteConfirmListener implements View.OnClickListener
{////点击确定的操作
	/**
	 * List index of the row whose checkbox opened this dialog; DeleteCallback removes this index
	 * from noticeList.
	 */
	final int		position;
	final TongZhiCheckListener	listener;

	DeleteConfirmListener(TongZhiCheckListener listener, int position)
	{
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// The row leaves the list in DeleteCallback, once the server has deleted the notice.
		System.out.println("这个最重要" + listener.adapter.selectedId);
		RequestParams params = new RequestParams();
		params.put("select_ids", listener.adapter.selectedId);
		params.put("userid", listener.adapter.activity.userId);
		params.put("phone", listener.adapter.activity.phone);
		params.put("appkey", AppConfig.appKey);
		System.out.println("1111");
		listener.adapter.activity.httpClient.post(AppConfig.baseUrl + "notice_del", params, new DeleteCallback(this));
		// Closing the dialog also fires CheckDismissListener, which unchecks the row's checkbox.
		listener.adapter.activity.deleteDialog.dismiss();
	}
}
