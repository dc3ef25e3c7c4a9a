package com.example.nurse1;

class CountdownThread extends Thread{
    final MainActivity owner;

    CountdownThread(MainActivity owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Each run lowers retryCount by one, so 3 becomes 2.
        owner.retryCount--;
    }
}
