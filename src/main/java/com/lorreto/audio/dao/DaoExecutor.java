/*
 * Runs database work on one background HandlerThread named dbThread, started when the single
 * static instance is created. Runnables posted with execute run one at a time in posting order.
 */
package com.lorreto.audio.dao;

import android.os.Handler;
import android.os.HandlerThread;

public class DaoExecutor {
    private static final DaoExecutor INSTANCE = new DaoExecutor();
    private Handler handler;

    public static DaoExecutor getInstance() {
        return INSTANCE;
    }

    public DaoExecutor() {
        HandlerThread handlerThread = new HandlerThread("dbThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * The delay is in milliseconds; a null value fails on unboxing.
     */
    public void executeDelayed(Runnable runnable, Long milliseconds) {
        handler.postDelayed(runnable, milliseconds);
    }
}
