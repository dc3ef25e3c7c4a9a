/*
 * Runs MainActivity's UI work by message code. 0 loads home data, 1 shows the notice strip and
 * schedules its hiding, and 2 hides it. 3 checks for an update and may open the update dialog, and
 * 4 uploads the location. Other codes are ignored.
 */
package com.example.nurse1;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.example.judgeversion.UpdateChecker;
import com.example.judgeversion.VersionInfo;

import java.util.Timer;

class MainHandler extends Handler {
    final MainActivity owner;

    MainHandler(MainActivity owner){
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.loadHomeData();
                break;
            case 1:
                owner.noticeLayout.setVisibility(View.VISIBLE);
                owner.animateNoticeIn();
                // 5秒后隐藏
                Timer timer = new Timer();
                // The Timer thread does not touch views. After 5000 ms, HideNoticeTask sends what
                // 2 back to uiHandler and ends the Timer's thread.
                timer.schedule(new HideNoticeTask(this, timer), 5000);
                break;
            case 2:
                // The out animation is started before the strip is set to GONE.
                owner.animateNoticeOut();
                owner.noticeLayout.setVisibility(View.GONE);
                break;
            case 3:

                if (UpdateChecker.checkUpdate(owner)) {
                    Log.e("notice","shoudaole!!!!!!!!!!");
                    // The dialog appears only when checkUpdate is true and VersionInfo holds
                    // neither a versionUpdate nor a cancelUpdate entry.
                    if (new VersionInfo().getInfo().get("versionUpdate") == null && new VersionInfo().getInfo("cancelUpdate") == null) {
                        new dialog.UpdateDialog(owner, owner);
                    }
                }
                break;
            case 4:
                owner.uploadLocation();
                break;
            default:
                break;
        }
    }
}
