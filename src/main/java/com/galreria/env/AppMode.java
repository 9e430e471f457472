package com.galreria.env;

/**
 * App mode: back with the scorpions running sends the app to the background instead of closing
 * it, and ads show on their own.
 */
public class AppMode {
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
