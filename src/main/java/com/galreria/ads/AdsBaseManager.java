/*
 * Base class for every ad platform manager. It holds the context and the flags shared with
 * subclasses, and its optional operations do nothing or return false until a subclass overrides
 * them.
 */
package com.galreria.ads;

import android.content.Context;
import android.view.ViewGroup;

abstract class AdsBaseManager {
    protected Context context;
    protected boolean enabled = true;
    protected boolean testMode = false;
    protected boolean autoShow = true;
    /**
     * The two failure flags are set by load callbacks, true on failure and false on success.
     */
    protected boolean rewardedFailedToLoad = false;
    protected boolean interstitialFailedToLoad = false;

    public AdsBaseManager(Context context, boolean autoShow) {
        this.context = context;
        this.autoShow = autoShow;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public abstract AppBannerAdsView showBannerAd(ViewGroup parent, ViewGroup.LayoutParams params);

    public boolean isInterstitialLoaded() {
        return false;
    }

    public boolean isRewardedLoaded() {
        return false;
    }

    public abstract void initAds();

    public abstract void showRewardedAd(AppAdsInfo appAdsInfo);

    public abstract void showInterstitialAd(AppAdsInfo appAdsInfo);

    /**
     * The base version shows nothing and reports false.
     */
    public boolean showAds(ViewGroup parent) {
        return false;
    }

    protected void destroyAds() {

    }


    protected void resumeAds() {

    }

    protected void pauseAds() {

    }

    public void loadAds() {

    }

    public void refreshAds() {

    }
}
