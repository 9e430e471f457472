/*
 * Looks up strings and dimensions in the application context's resources, reached through
 * AppFramework.getInstance().
 */
package com.galreria.utils;

import android.content.res.Resources;

import com.galreria.framework.AppFramework;

/**
 * Resources of the application context.
 */
public class ResUtils {
    private static Resources getResources() {
        return AppFramework.getInstance().getApplicationContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Rounds to whole pixels, at least 1 for a nonzero size; 10.4 gives 10, while getDimension
     * keeps 10.4.
     */
    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        return getResources().getDimension(resId);
    }
}
