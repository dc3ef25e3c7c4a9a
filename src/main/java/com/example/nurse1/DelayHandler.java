/*
 * Handler bound to a MainActivity; it overrides no message handling.
 */
package com.example.nurse1;

import android.os.Handler;

/**
 * 主页面消息处理器
 */
class DelayHandler extends Handler {
    final MainActivity owner;

    DelayHandler(MainActivity owner){
        this.owner = owner;
    }
}
