/*
 * Thread whose only work is to decrement the activity's retryCount once.
 */
package com.example.nurse1;

class StartupTask extends Thread{
    final MainActivity owner;

    StartupTask(MainActivity owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.retryCount--;
    }
}
