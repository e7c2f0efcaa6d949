/*
 * Hands runnables to one shared cached thread pool. Its threads are named "ExecutorManager" and
 * are daemons, so they do not keep the JVM alive.
 */
package com.cn.melvono.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread.
 */
public class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ExecutorManager");
        thread.setDaemon(true);
        return thread;
    });

    public static void run(Runnable runnable) { EXECUTOR.execute(runnable); }
}
