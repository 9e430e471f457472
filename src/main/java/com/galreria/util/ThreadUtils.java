/*
 * Posts runnables to a lazily started background HandlerThread or to the main looper. The thread
 * number picks the target: THREAD_BACKGROUND is 1 and any other value means main.
 */
package com.galreria.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs work on thread 1, a background worker, or thread 2, the main thread.
 */
public class ThreadUtils {
    public static final int THREAD_BACKGROUND = 1;
    private static Handler backgroundHandler;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two first callers can't each start a worker; the worker is not quit here, so
     * it lasts for the process.
     */
    private static synchronized Handler getHandler(int thread) {
        if (thread != THREAD_BACKGROUND) {
            return mainHandler;
        }
        if (backgroundHandler == null) {
            HandlerThread worker = new HandlerThread("worker");
            worker.start();
            backgroundHandler = new Handler(worker.getLooper());
        }
        return backgroundHandler;
    }

    public static void execute(Runnable r) {
        getHandler(THREAD_BACKGROUND).post(r);
    }

    public static void postDelayed(int thread, Runnable r, long delayMillis) {
        getHandler(thread).postDelayed(r, delayMillis);
    }

    /** Runs r on the thread, then callback on the main thread. */
    public static void postWithCallback(int thread, final Runnable r, final Runnable callback) {
        getHandler(thread).post(new Runnable() {
            @Override
            public void run() {
                r.run();
                // The callback is posted only after r returns; if r throws, it is never posted.
                mainHandler.post(callback);
            }
        });
    }

    /**
     * Clears r from both queues, as the caller need not know where it was posted; this starts the
     * worker if none exists yet.
     */
    public static void removeCallbacks(Runnable r) {
        getHandler(THREAD_BACKGROUND).removeCallbacks(r);
        mainHandler.removeCallbacks(r);
    }
}
