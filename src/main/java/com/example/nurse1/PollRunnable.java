/*
 * While firstLaunch is set, schedules the activity's refreshTask on uiHandler one second later;
 * otherwise it does nothing.
 */
package com.example.nurse1;

class PollRunnable implements Runnable{
    final MainActivity owner;

    PollRunnable(MainActivity owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        if (owner.firstLaunch) {
            owner.uiHandler.postDelayed(owner.refreshTask, 1000);
        }
    }
}
