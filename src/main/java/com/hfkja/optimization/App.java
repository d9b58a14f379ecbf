/*
 * Application entry point: super.onCreate stores appContext first, then onCreate keeps its own
 * static reference and starts the ad SDK and log reporting, in that order; Companion.getContext
 * hands that reference to other code.
 */
package com.hfkja.optimization;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sen.basic.base.BaseApplication;

import app.ads.GmAdInitializer;
import app.logreport.LogReporter;

/**
 * The app's start: sets up the ad SDK and log reporting.
 */
public final class App extends BaseApplication {
    public static final Companion Companion = new Companion();
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        GmAdInitializer.init(this);
        LogReporter.INSTANCE.init(this);
    }

    public static final class Companion {
        @NonNull
        public final Context getContext() {
            return App.context;
        }
    }
}
