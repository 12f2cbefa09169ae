package com.lorreto.audio.bluetooth;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (delayed sends, A2DP connects, reconnects) off the main thread. Tasks run on
 * a cached pool, so a long wait in one task does not hold up the others.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    /**
     * Cached pool: idle threads are reused, and new ones are made as needed with no upper bound.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                // Checked again inside the lock so two threads cannot both create an instance.
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
