/*
 * Process-wide startup: records the screen width in UrlTool.WIDTH and initializes image loading
 * through MyOptions and Fresco before any activity runs.
 */
package com.example.administrator.darenxiu;

import android.app.Application;

import Tool.UrlTool;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UrlTool.WIDTH = getResources().getDisplayMetrics().widthPixels;
        MyOptions.initImageLoader(getApplicationContext());
        Fresco.initialize(getApplicationContext());
        MyOptions.initImageLoader(getApplicationContext());
    }
}
