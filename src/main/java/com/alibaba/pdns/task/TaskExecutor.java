/*
 * Provides one process-wide executor whose single worker runs tasks in the order they are
 * submitted; a task that throws does not stop later ones.
 */
package com.alibaba.pdns.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存/数据库的后台任务，单线程依次执行
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
