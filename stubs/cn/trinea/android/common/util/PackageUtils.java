/*
 * Stand-in for the trinea common library's PackageUtils, which no registry here serves.
 */
package cn.trinea.android.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The app's versionName, or null when the package manager can't tell it.
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
