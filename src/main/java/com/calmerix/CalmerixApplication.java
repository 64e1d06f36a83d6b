/*
 * Opens the app's stored preferences once, when the process starts and before any activity is
 * created, so every screen can read them.
 */
package com.calmerix;

import android.app.Application;

import storage.SharedPreferenceUtil;

public class CalmerixApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
    }
}
