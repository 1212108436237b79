/*
 * Stores whether monitoring is on, and its rate, in shared preferences and turns the rate into a
 * polling interval. init must be called with a context before any other method, since every read
 * and write uses that stored context.
 */
package com.rallenex.xianyu.util;

import android.content.Context;

import cn.trinea.android.common.util.PreferencesUtils;

public class MonitoringUtil {
    private static Context appContext = null;

    private static final String MONITORING_ENABLE_STATE_KEY = "MonitoringUtilMONITORING_ENABLE_STATE_KEY";
    private static final String MONITORING_RATE_KEY = "MonitoringUtilMONITORING_RATE_KEY";

    public static void init(Context context){
        appContext = context;
    }

    public static void setMonitoringEnabled(boolean isEnable) {
        PreferencesUtils.putBoolean(appContext, MONITORING_ENABLE_STATE_KEY, isEnable);
    }

    public static boolean isMonitoringEnabled() {
        // Monitoring counts as enabled until it has been turned off.
        return PreferencesUtils.getBoolean(appContext, MONITORING_ENABLE_STATE_KEY, true);
    }

    public static int getMonitoringRate() {
        // An unset rate reads as 0, which getMonitoringIntervalMillis treats as one minute.
        return PreferencesUtils.getInt(appContext, MONITORING_RATE_KEY, 0);
    }

    public static void setMonitoringRate(int rate) {
        PreferencesUtils.putInt(appContext, MONITORING_RATE_KEY, rate);
    }

    public static int getMonitoringIntervalMillis() {
        // rate 1 checks every two minutes, rate 2 every 30 seconds, any other rate every minute
        switch (getMonitoringRate()) {
            case 1:
                return 2 * 60 * 1000;
            case 2:
                return 30 * 1000;
            default:
                return 60 * 1000;
        }
    }
}
