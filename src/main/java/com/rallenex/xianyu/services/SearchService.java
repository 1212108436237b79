/*
 * Keeps the search running as a foreground service: onCreate posts an ongoing notification that
 * opens MainActivity and builds a single SearchThread, onStartCommand starts it, and onDestroy
 * interrupts and drops it.
 */
package com.rallenex.xianyu.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import com.rallenex.xianyu.MainActivity;
import com.rallenex.xianyu.R;

import java.util.Random;

/**
 * 搜索服务
 */
public class SearchService extends Service {
    private SearchThread searchThread;
    /**
     * Set by the thread from preferences before each reminder is searched, and read while
     * filtering that reminder's results.
     */
    long maxGoodsId;

    public static void launch(Context context) {
        context.startService(new Intent(context, SearchService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(this)
                .setContentText("搜索服务运行中")
                .setTicker("搜索服务运行中")
                .setContentTitle(getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.launcher_48)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.launcher))
                .setContentIntent(intent)
                .build();
        // nextInt(1000) + 1 yields an id from 1 to 1000, never 0, which startForeground rejects.
        startForeground(new Random().nextInt(1000) + 1, notification);
        if (searchThread == null) {
            searchThread = new SearchThread(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("SearchService", "搜索服务结束");
        // The interrupt ends the thread's sleep with InterruptedException, on which run returns.
        if (!searchThread.isInterrupted()) {
            searchThread.interrupt();
        }
        searchThread = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each later start command calls start() on a thread already started, which throws
            // IllegalThreadStateException; the catch lets the service keep running.
            searchThread.start();
        } catch (Exception e) {
        }
        return START_STICKY_COMPATIBILITY;
    }
}
