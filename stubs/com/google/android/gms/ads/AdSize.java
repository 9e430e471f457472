// Stand-in for the AdMob SDK (no registry serves it here): only what the app's ads code calls.
package com.google.android.gms.ads;

/** A banner's size in dp; -1 width is the full width, -2 height fits the screen. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
