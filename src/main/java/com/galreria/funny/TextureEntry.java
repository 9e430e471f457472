package com.galreria.funny;

import android.graphics.Bitmap;

/**
 * A sprite sheet on its way to the GL: decoded off the GL thread (LOADING, then LOADED or FAILED),
 * then uploaded (READY with its texture id, or FAILED).
 */
public class TextureEntry {
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_FAILED = 4;

    public volatile Bitmap bitmap;
    public volatile int state;
    public int textureId;
}
