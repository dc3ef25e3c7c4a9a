/*
 * Handles code 4 by starting the activity's versionChecker. Other codes only reach the base
 * handler.
 */
package com.example.nurse1;

import android.os.Handler;
import android.os.Message;

class NetStateHandler extends Handler{
    final MainActivity owner;
    
    NetStateHandler(MainActivity owner){
        this.owner=owner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 4:
                // Nothing happens if the checker is null; checking running keeps a second start
                // from beginning while one is under way.
                if (owner.versionChecker != null && !owner.versionChecker.running) {
                    owner.versionChecker.startCheck();
                    owner.versionChecker.check();
                }
                break;
        }
    }
}
