package com.galreria.framework;

/**
 * What NotificationCenter hands to its listeners: an id and optional data.
 */
public class Notification {
    public final int id;
    public final Object data;

    public Notification(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public static Notification obtain(int id) {
        return new Notification(id, null);
    }
}
