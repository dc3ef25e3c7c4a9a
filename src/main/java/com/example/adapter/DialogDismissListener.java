/*
 * Closes the dialog held in OrderPagerAdapter's dialog field when its view is clicked, and does
 * nothing else.
 */
package com.example.adapter;

import android.view.View;

class DialogDismissListener implements View.OnClickListener
{
    final OrderPagerAdapter owner;

    DialogDismissListener(OrderPagerAdapter orderpageradapter)
    {
        owner = orderpageradapter;
    }

    public void onClick(View v)
    {
        owner.dialog.dismiss();
    }
}
