package com.example.nurse1;

import android.os.Handler;

/**
 * 主页面消息处理器
 */
class MainHandlerBase extends Handler {
    /**
     * Keeps a MainActivity reference and adds no message handling of its own.
     */
    final MainActivity owner;

    MainHandlerBase(MainActivity owner){
        this.owner = owner;
    }
}
