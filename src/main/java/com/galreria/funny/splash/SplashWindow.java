/*
 * Builds a base-layer window with swipe gestures turned off that holds the inflated splash layout,
 * and passes that layout's ads container to the ad manager.
 */
package com.galreria.funny.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.galreria.ads.AppAdsManager;
import com.galreria.framework.BaseWindow;
import com.galreria.framework.WindowCallback;
import com.galreria.funny.scorpion.R;

public class SplashWindow extends BaseWindow {
    private FrameLayout adsContainer;
    public SplashWindow(Context context, WindowCallback callback) {
        super(context, callback, BaseWindow.LayerMode.ONLY_USE_BASE_LAYER, true);
        this.setEnableSwipeGesture(false);
        View splashLayout = View.inflate(context, R.layout.splash_window_layout, null);
        this.adsContainer = splashLayout.findViewById(R.id.splash_window_ads_container);
        this.getBaseLayer().addView(splashLayout, this.getBaseLayerLP());
    }

    public boolean showAds() {
        // Returns false when no ad manager instance exists, which makes the controller arm its
        // timed hide.
        return AppAdsManager.getInstance() != null ? AppAdsManager.getInstance().showSplashAd(this.adsContainer) : false;
    }
}
