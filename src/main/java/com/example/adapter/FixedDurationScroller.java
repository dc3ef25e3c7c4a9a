/*
 * A Scroller that runs each scroll for one stored duration, 1000 ms until setDuration changes it.
 * Both startScroll overloads forward to the five-argument base method with the stored value.
 * setDuration affects only scrolls started after it is called.
 */
package com.example.adapter;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller { 
    private int duration = 1000; 
  
     public FixedDurationScroller(Context context, Interpolator interpolator) { 
        super(context, interpolator); 
     } 
  
     public void setDuration( int duration) { 
        this.duration = duration; 
     } 
  
     @Override 
     public void startScroll( int startX, int startY, int dx, int dy) { 
        super.startScroll(startX, startY, dx, dy, duration); 
     } 
  
     // The requested duration is ignored; the configured one is always used.
     @Override  
     public void startScroll( int startX, int startY, int dx, int dy, int duration) {  
        super.startScroll(startX, startY, dx, dy, this.duration);  
     } 
}
