/*
 * Caches the four views of one xiaoshigongjilu_item row so that ServiceRecordAdapter.getView can
 * fill recycled rows without looking them up again.
 */
package com.example.nurse1;

import android.widget.Button;
import android.widget.TextView;

public class ServiceRecordViewHolder{
    final ServiceRecordAdapter adapter;

    public ServiceRecordViewHolder(ServiceRecordAdapter adapter) {
        this.adapter=adapter;
    }

    TextView dateText;
    TextView serviceTimeText;
    TextView addressText;
    Button callButton;
}
