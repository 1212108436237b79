/*
 * Static helpers for UI work: sizing the toolbar, hiding the keyboard, opening an item in another
 * installed app, posting goods notifications, and null-tolerant string and list checks.
 */
package com.rallenex.xianyu.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import cn.trinea.android.common.util.RandomUtils;

import com.taobao.fleamarket.detail.bean.ItemParams;
import com.rallenex.xianyu.MainActivity;
import com.rallenex.xianyu.R;

import java.util.List;

public class UiUtils {

    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not resolve actionBarSize. Otherwise the dimension is
        // converted to pixels with the display metrics, e.g. 56dp at density 2 gives 112.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getApplicationContext().getResources().getDisplayMetrics());
            return actionBarHeight;
        }
        return 0;
    }

    public static void hideKeyboard(Activity act) {
        try {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Exceptions, such as one from a missing decor view, are swallowed, so the call does
            // nothing when the keyboard cannot be hidden.
            imm.hideSoftInputFromWindow(act.getWindow().peekDecorView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    public static void openItemDetail(Context context, long itemID) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            // Targets a fixed activity of another app by component name; the item id goes in as a
            // string inside ItemParams.
            intent.setComponent(new ComponentName("com.taobao.fleamarket", "com.taobao.fleamarket.detail.activity.ItemDetailActivity"));
            ItemParams itemParams = new ItemParams();
            itemParams.setItemId(Long.toString(itemID));
            intent.putExtra("ItemParams", itemParams);
            ((Activity) context).startActivityForResult(intent, 8888);
        } catch (Exception e) {
            // The context must be an Activity. A failed cast, or a target activity that is not
            // installed, lands here and shows a toast instead of crashing.
            e.printStackTrace();
            ToastUtil.showToast(context, "需安装闲鱼（3.2.3）");
        }
    }

    public static void showNotification(Context context, long goodsID, String goodsTitle, String desc) {
        Notification notification = new Notification(R.mipmap.launcher, goodsTitle, System.currentTimeMillis());
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.putExtra("goodsID", goodsID);
        // Tapping opens MainActivity with the goods id as an extra. A random request code makes it
        // unlikely that two notifications share one pending intent, whose extras
        // FLAG_UPDATE_CURRENT would overwrite.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), RandomUtils.getRandom(1000, 100000), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context.getApplicationContext(), goodsTitle, desc, contentIntent);
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random notification id lets several notifications stay up side by side instead of
        // replacing each other.
        notifyManager.notify(RandomUtils.getRandom(1000, 100000),notification);
    }

    public static boolean isBlank(String text) {
        // Text with only whitespace counts as blank.
        return text == null || text.trim().contentEquals("");
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static int getListSize(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
