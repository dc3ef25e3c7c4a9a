package com.example.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * View references for one OrderPagerAdapter dialog; only the owner is set here, the views stay
 * null until assigned.
 */
public class DialogViewHolder
{

    final OrderPagerAdapter owner;
    Button actionButton;
    TextView addressView;
    TextView messageView;
    TextView nameView;
    TextView phoneView;
    TextView priceView;
    TextView statusView;
    TextView timeView;
    TextView titleView;
    TextView remarkView;
    
    public DialogViewHolder(OrderPagerAdapter orderpageradapter)
    {
        owner = orderpageradapter;
    }
}
