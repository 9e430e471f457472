package com.galreria.env;

public class AppEnv {
    /** Whether the splash stays 2000 ms instead of 1500 ms. */
    private static final boolean LONG_SPLASH_DELAY = false;

    public static boolean useLongSplashDelay() {
        return LONG_SPLASH_DELAY;
    }
}
