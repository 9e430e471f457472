package com.galreria.framework;

/**
 * The app's security check lives in the native library appsecurity. Without that library the
 * check does not pass.
 */
public class AppSecurity {
    private static final AppSecurity instance = new AppSecurity();
    private boolean loadFailed = false;

    public static AppSecurity getInstance() {
        return instance;
    }

    public void onLoadFailed() {
        loadFailed = true;
    }

    public boolean isPassed() {
        return !loadFailed;
    }
}
