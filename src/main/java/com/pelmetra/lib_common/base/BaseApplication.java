/*
 * Application subclass that runs BaseAppDeletage startup once the platform's onCreate has
 * finished.
 */
package com.pelmetra.lib_common.base;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        new BaseAppDeletage(this).onCreate();

    }
}
