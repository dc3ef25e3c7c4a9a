/*
 * A Handler subclass that holds a RegActivity reference and adds no message handling.
 */
package com.example.nurse1;

import android.os.Handler;

class RegHandler extends Handler {
    RegHandler(RegActivity activity) {
        this.activity = activity;
    }

    final RegActivity activity;
}
