/*
 * Lists XiaoShiGongJiLu's service records, reading recordList from the activity on each call
 * instead of holding a copy, and lets the user phone a record's contact. Each row's call button
 * asks for confirmation through a dialog that this adapter builds and stores in the activity's
 * dialog field. The dialog's two buttons then dial or dismiss it. Because the list lives in the
 * activity, changes to it need a notifyDataSetChanged call before the count and rows agree again.
 */
package com.example.nurse1;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.entity.XiaoShiGongEntity;

public class ServiceRecordAdapter extends BaseAdapter {
    final XiaoShiGongJiLu activity;

    public ServiceRecordAdapter(XiaoShiGongJiLu activity) {
        this.activity = activity;
    }

    /**
     * 弹出确认给雇主打电话的对话框
     */
    final void showConfirmDialog(String phone) {

        // Each call creates a new dialog and overwrites the activity field, so
        // CancelDialogListener dismisses only the latest one.
        this.activity.dialog = (new AlertDialog.Builder(this.activity)).create();
        View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.quedingyingpin, (ViewGroup) null);
        // The custom view is set after show(), since AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        this.activity.dialog.show();
        this.activity.dialog.setContentView(dialogView);
        this.activity.dialog.getWindow().setGravity(Gravity.CENTER);
        // Width in pixels is AppConfig.screenWidth minus 50, e.g. 720 gives 670. Height wraps the
        // content.
        this.activity.dialog.getWindow().setLayout(AppConfig.screenWidth - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) dialogView.findViewById(R.id.context_msg)).setText("确定给雇主打电话？");
        Button confirmButton = (Button) dialogView.findViewById(R.id.queding);
        Button cancelButton = (Button) dialogView.findViewById(R.id.quxiao);
        // The phone number is bound into the dial listener when it is created, so each dialog
        // dials the row that opened it.
        confirmButton.setOnClickListener(new DialPhoneListener(this, phone));
        cancelButton.setOnClickListener(new CancelDialogListener(this));
    }


    public int getCount() {
        return this.activity.recordList.size();
    }

    public Object getItem(int position) {
        return this.activity.recordList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceRecordViewHolder holder;
        if (convertView == null) {
            holder = new ServiceRecordViewHolder(this);
            convertView = View.inflate(this.activity, R.layout.xiaoshigongjilu_item, (ViewGroup) null);
            holder.dateText = (TextView) convertView.findViewById(R.id.xiaoshigongjilu_item_date);
            holder.serviceTimeText = (TextView) convertView.findViewById(R.id.xiaoshigongjilu_item_servicetime);
            holder.addressText = (TextView) convertView.findViewById(R.id.xiaoshigongjilu_item_address);
            holder.callButton = (Button) convertView.findViewById(R.id.xiaoshigongjilu_item_call);
            convertView.setTag(holder);
        } else {
            holder = (ServiceRecordViewHolder) convertView.getTag();
        }

        XiaoShiGongEntity record = (XiaoShiGongEntity) this.activity.recordList.get(position);
        holder.dateText.setText(record.getDate());
        holder.serviceTimeText.setText(record.getServiceTime());
        holder.addressText.setText(record.getAddress());
        // A new listener is attached on every bind, so a recycled row's button carries its current
        // record and not the one the row was built for.
        holder.callButton.setOnClickListener(new CallConfirmListener(this, record));
        return convertView;
    }
}
