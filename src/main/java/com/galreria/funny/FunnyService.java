/*
 * Runs as a service that waits FunnyPrefs' delay in seconds, then adds a FunnyGlSurfaceView as an
 * overlay window and removes it on destroy. A static running flag lets other code ask whether it
 * is up. Count-change broadcasts reload the overlay's settings; delay-change broadcasts reschedule
 * the show while no overlay exists. All scheduling uses a handler on the main looper.
 */
package com.galreria.funny;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;

/**
 * Shows the scorpions: after FunnyPrefs' delay it adds a FunnyGlSurfaceView as an overlay, and
 * removes it when stopped. It follows the settings' count and delay broadcasts.
 */
public class FunnyService extends Service {
    /**
     * Static, so it is read without a service reference; finishRunning can clear it before
     * onDestroy does.
     */
    private static boolean running = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FunnyGlSurfaceView overlayView;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showOverlay();
        }
    };

    private final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A count change needs a live overlay; the only other registered action is the delay
            // change, which matters only before the overlay is shown.
            if ("com.mangd.funny.NUMCHANGED".equals(intent.getAction())) {
                if (overlayView != null) {
                    overlayView.reloadSettings();
                }
            } else if (overlayView == null) {
                scheduleShow();
            }
        }
    };

    public static boolean isRunning() {
        return running;
    }

    /** Marks the service stopped at once, before it is destroyed. */
    public static void finishRunning() {
        running = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        IntentFilter filter = new IntentFilter("com.mangd.funny.NUMCHANGED");
        filter.addAction("com.mangd.funny.DELAYCHANGED");
        registerReceiver(settingsReceiver, filter);
        scheduleShow();
    }

    private void scheduleShow() {
        // Removing first leaves a single pending show, so a delay change restarts the wait; a
        // delay of 5 posts the show 5000 ms later.
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, FunnyPrefs.getShowDelay(this) * 1000L);
    }

    private void showOverlay() {
        overlayView = new FunnyGlSurfaceView(this);
        try {
            getWindowManager().addView(overlayView, PermissionHelper.createOverlayLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
            overlayView = null;
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(showRunnable);
        unregisterReceiver(settingsReceiver);
        if (overlayView != null) {
            getWindowManager().removeView(overlayView);
            overlayView = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
