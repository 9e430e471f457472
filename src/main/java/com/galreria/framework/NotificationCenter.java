/*
 * Keeps per-id listener lists behind one lock, so register, unregister and post can run from any
 * thread. Delivery reads a snapshot, so callbacks run without the lock held.
 */
package com.galreria.framework;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Delivers a posted notification at once, on the poster's thread, to every listener registered for
 * its id. A listener may unregister while it is being notified.
 */
public class NotificationCenter {
    private static final NotificationCenter instance = new NotificationCenter();
    /**
     * A list is created on first register for its id and stays, possibly empty, after unregister.
     */
    private final SparseArray<ArrayList<NotificationListener>> listeners = new SparseArray<>();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public synchronized void register(NotificationListener listener, int id) {
        ArrayList<NotificationListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        // Repeat registration is ignored, so one post reaches a listener once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(NotificationListener listener, int id) {
        ArrayList<NotificationListener> list = listeners.get(id);
        if (list != null) {
            // An unknown id or an absent listener leaves everything unchanged.
            list.remove(listener);
        }
    }

    public void post(Notification notification) {
        ArrayList<NotificationListener> copy;
        synchronized (this) {
            ArrayList<NotificationListener> list = listeners.get(notification.id);
            if (list == null) {
                return;
            }
            // Because of this snapshot, a listener removed by another listener during the same
            // post still receives it.
            copy = new ArrayList<>(list);
        }
        for (NotificationListener listener : copy) {
            listener.onNotification(notification);
        }
    }
}
