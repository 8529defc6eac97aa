/*
 * Hands background tasks to one shared cached thread pool, which starts threads on demand and
 * reuses idle ones.
 */
package com.alibaba.pdns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络状态刷新和域名解析的后台线程池
 */
public class AsyncExecutor {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
