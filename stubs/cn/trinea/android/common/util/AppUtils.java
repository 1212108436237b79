/*
 * Stand-in for the trinea common library's AppUtils, which no registry here serves.
 */
package cn.trinea.android.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppUtils {

    /**
     * True when this app's process shows no screen in front.
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // When no process entry matches, this stub gives true; trinea's version reads the top
        // running task and gives false when there is none.
        return true;
    }
}
