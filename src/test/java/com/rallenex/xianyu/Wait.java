/*
 * until is the synchronisation point the tests use after triggering asynchronous app work, and
 * layOut forces a list's rows to exist before tests read its children. Both work only on the main
 * looper and views of the calling test.
 */
package com.rallenex.xianyu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

/**
 * Host helpers for the tests: runs the main looper until a condition holds, while the app's
 * background threads do their work, and lays out lists.
 */
public final class Wait {
    /**
     * Each round first runs all queued main-thread tasks, then checks the condition, so results
     * posted by worker threads are seen; it gives up after ten seconds and sleeps 10 ms between
     * rounds so those threads can run.
     */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being ignored.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Measures and lays out a list on a 480 by 800 screen, so that its rows are bound.
     */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
