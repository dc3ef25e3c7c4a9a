/*
 * Checkbox listener for one notice row. Checking the box records the row's id and position in the
 * adapter, builds a new CustomDialog on the activity, stores it as deleteDialog, and wires its
 * confirm and cancel buttons to DeleteConfirmListener and DeleteCancelListener; unchecking does
 * nothing. The dismiss listener unchecks the box again, which calls back here with false and so
 * ends the cycle.
 */
package com.example.nurse1;

import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;

import dialog.CustomDialog;

class TongZhiCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private final int				position;
	private final TongZhiViewHolder	holder;
	final TongZhiAdapter				adapter;

	TongZhiCheckListener(TongZhiAdapter adapter, int position, TongZhiViewHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			adapter.selectedId = adapter.activity.noticeList.get(position).getId();

			adapter.selectedPosition = position;
			System.out.println("position1111111111111200" + adapter.selectedId);
			// A new dialog is built on each check and replaces deleteDialog, which the delete
			// listeners later dismiss.
			adapter.activity.deleteDialog = new CustomDialog(adapter.activity);

			adapter.activity.deleteDialog.show();

			// Width is set after show(), matched to the activity's dialogWidth.
			WindowManager.LayoutParams p = adapter.activity.deleteDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			p.width = adapter.activity.dialogWidth;
			adapter.activity.deleteDialog.getWindow().setAttributes(p); // 设置生效
			adapter.activity.deleteDialog.getWindow().setBackgroundDrawableResource(R.drawable.beijing2);

			adapter.activity.deleteDialog.setCancelable(true);

			// Set after show(), it still fires on every later dismissal, whether from a button or
			// from the back key, since the dialog is cancelable.
			adapter.activity.deleteDialog.setOnDismissListener(new CheckDismissListener(this, holder));

			Button confirmButton = (Button) adapter.activity.deleteDialog.findViewById(R.id.delete_queren);

			Button cancelButton = (Button) adapter.activity.deleteDialog.findViewById(R.id.delete_quxiao);

			Log.e("aaaaaaaaaa", confirmButton.toString());
			confirmButton.setOnClickListener(new DeleteConfirmListener(this, position));

			cancelButton.setOnClickListener(new DeleteCancelListener(this));

		}

	}
}
