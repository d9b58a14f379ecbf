/*
 * Its onCreate stores the Application in a static field, so a subclass must call super.onCreate
 * for appContext to be set, as App does.
 */
package com.sen.basic.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context where code without a context of its own can reach it.
 */
public class BaseApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }
}
