package com.galreria.util;

import android.app.Activity;
import android.content.Context;

/**
 * Leaves the app: goBackground sends its task to the back, exit finishes the activity.
 */
public class AppExitHelper {
    private final Context context;

    public AppExitHelper(Context context) {
        this.context = context;
    }

    public void goBackground() {
        ((Activity) context).moveTaskToBack(true);
    }

    public void exit() {
        ((Activity) context).finish();
    }
}
