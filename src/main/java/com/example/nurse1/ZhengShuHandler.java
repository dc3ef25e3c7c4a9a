/*
 * Sets an image on a ZhengShu view from a message: arg1 carries the ImageView's id and obj carries
 * the Drawable.
 */
package com.example.nurse1;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ZhengShuHandler extends Handler {
    final ZhengShu activity;

    ZhengShuHandler(ZhengShu activity) {
        this.activity = activity;
    }

    /**
     * A message whose arg1 is not an ImageView id fails the cast or finds no view.
     */
    @Override
    public void handleMessage(Message msg) {
        ((ImageView) activity.findViewById(msg.arg1))
                .setImageDrawable((Drawable) msg.obj);
    }
}
