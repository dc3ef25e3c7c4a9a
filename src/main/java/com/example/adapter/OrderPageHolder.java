package com.example.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * View references for one OrderPagerAdapter page; only the owner is set here, the views stay
 * null until assigned.
 */
public class OrderPageHolder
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
    
    public OrderPageHolder(OrderPagerAdapter orderpageradapter)
    {
        owner = orderpageradapter;
    }
}
