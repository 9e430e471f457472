package com.galreria.framework;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the running activity, its window stack (the activity's content) and the application
 * context. Active while the activity is in the foreground.
 */
public class AppFramework {
    private static AppFramework instance;
    private final Activity activity;
    private final WindowStack windowStack;
    private boolean active;

    public AppFramework(Activity activity) {
        this.activity = activity;
        this.windowStack = new WindowStack(activity);
        activity.setContentView(windowStack);
        instance = this;
    }

    public static AppFramework getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public WindowStack getWindowStack() {
        return windowStack;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
