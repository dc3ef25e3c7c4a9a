/*
 * Click listener that only dismisses the owner's call dialog and does nothing else.
 */
package com.example.nurse1;

import android.view.View;

class DialogDismissClick implements View.OnClickListener{
    final MyInfoActivity owner;

    DialogDismissClick(MyInfoActivity owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.callDialog.dismiss();

    }
}
