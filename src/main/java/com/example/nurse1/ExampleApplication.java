/*
 * Turns on JPush debug logging and starts JPush when the application process is created.
 */
package com.example.nurse1;

import android.app.Application;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

public class ExampleApplication extends Application {
    @Override
    public void onCreate() {
		Log.d("JPush","[ExampleApplication] onCreate");
		super.onCreate();
    	JPushInterface.setDebugMode(true); 
        JPushInterface.init(this);
    }
}
