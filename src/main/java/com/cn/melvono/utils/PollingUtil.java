/*
 * Keeps one wrapper per task, keyed by the caller's runnable. The wrapper runs the task and then
 * posts itself again after the interval.
 */
package com.cn.melvono.utils;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks repeatedly on a handler. Starting a task again restarts its schedule.
 */
public class PollingUtil {
    private final Handler handler;
    private final Map<Runnable, Runnable> tasks = new HashMap<>();

    public PollingUtil(Handler handler) {
        this.handler = handler;
    }

    public void startPolling(Runnable runnable, long interval, boolean runNow) {
        // Removing any earlier wrapper first means that restarting a task never leaves two copies
        // running.
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // The next post is made after the run finishes, so the interval is measured from
                // the end of each run. endPolling removes the pending post.
                handler.postDelayed(this, interval);
            }
        };
        tasks.put(runnable, task);
        handler.postDelayed(task, runNow ? 0 : interval);
    }

    public void endPolling(Runnable runnable) {
        Runnable task = tasks.remove(runnable);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
