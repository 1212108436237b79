/*
 * Plain stand-in for the update service, an app-store-like service that isn't rebuilt here: it
 * lets the app run and never offers an update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * Empty body; Umeng's agent asks its server for a newer version and may prompt to install it.
     */
    public static void update(Context context) {
    }
}
