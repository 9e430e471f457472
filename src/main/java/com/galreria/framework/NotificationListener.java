/*
 * Callback NotificationCenter calls for each post under registered ids.
 */
package com.galreria.framework;

public interface NotificationListener {
    void onNotification(Notification notification);
}
