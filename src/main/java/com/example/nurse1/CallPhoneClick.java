/*
 * Closes the owner's call dialog, then places a call to dialogNumber through ACTION_CALL with a
 * tel: URI.
 */
package com.example.nurse1;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneClick implements View.OnClickListener{
    final MyInfoActivity owner;

    CallPhoneClick(MyInfoActivity owner){
        this.owner=owner;
    }
    @Override
    public void onClick(View v) {
        owner.callDialog.dismiss();
        Uri uri = Uri.parse("tel:" + owner.dialogNumber);
        owner.startActivity(new Intent(Intent.ACTION_CALL, uri));

    }
}
