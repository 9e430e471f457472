package com.galreria.config;

/**
 * Build settings of the ads.
 */
public class AppConfig {
    /** Whether the main window always shows the default (type 1) ad. */
    private static final boolean USE_DEFAULT_AD = false;

    public static boolean useDefaultAd() {
        return USE_DEFAULT_AD;
    }
}
