package com.example.nurse1;

class PageUpdateTask implements Runnable {
    final CeShi owner;

    PageUpdateTask(CeShi owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Pre-increments the static CeShi.requestCount and keeps the new value, so 3
        // becomes 4 for this load.
        owner.loadCount = ++CeShi.requestCount;
        System.out.println("这个page =  " + owner.loadCount);
        owner.loadNotices();
        owner.adapter.notifyDataSetChanged();
        owner.stopRefreshing();
    }
}
