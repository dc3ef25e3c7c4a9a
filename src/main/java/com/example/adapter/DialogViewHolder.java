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
    TextView minuteLabel;
    TextView messageView;
    TextView serviceTimeView;
    TextView needView;
    TextView remainLabel;
    TextView wageView;
    TextView addressView;
    TextView titleView;
    TextView codeView;
    
    public DialogViewHolder(OrderPagerAdapter orderpageradapter)
    {
        owner = orderpageradapter;
    }
}
