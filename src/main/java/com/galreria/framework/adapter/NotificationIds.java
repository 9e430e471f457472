/*
 * Holds notification ids 200 to 204; STARTUP_READY is an alias of SPLASH_HIDDEN, so both names
 * match one notification.
 */
package com.galreria.framework.adapter;

public final class NotificationIds {
    public static final int SPLASH_HIDDEN = 200;
    public static final int STARTUP_READY = SPLASH_HIDDEN;
    public static final int REQUEST_AD_PERMISSIONS = 201;
    public static final int RATE_DIALOG_STATE = 202;
    public static final int PERMISSION_RESULT = 203;
    public static final int NETWORK_STATE_CHANGED = 204;
}
