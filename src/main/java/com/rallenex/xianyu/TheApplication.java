/*
 * Initialises monitoring once, when the application process starts.
 */
package com.rallenex.xianyu;

import android.app.Application;

import com.rallenex.xianyu.util.MonitoringUtil;

public class TheApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MonitoringUtil.init(this);
    }

}
