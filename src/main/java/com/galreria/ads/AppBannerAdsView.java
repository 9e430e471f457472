package com.galreria.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container a banner ad shows in.
 */
public class AppBannerAdsView extends FrameLayout {
    public AppBannerAdsView(Context context) {
        super(context);
    }
}
