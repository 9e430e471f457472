package com.galreria.ads;

import android.Manifest;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The app's ads, over the managers that AdsFactory makes for each platform. A request for a
 * platform without a manager goes to the AdMob manager (platform 1).
 */
public class AppAdsManager {
    private static final int[] PLATFORMS = {1, 3};
    private static AppAdsManager instance;
    private final SparseArray<AdsBaseManager> managers = new SparseArray<>();

    public AppAdsManager(Context context) {
        for (int platform : PLATFORMS) {
            AdsBaseManager manager = AdsFactory.createManager(platform, context, true);
            if (manager != null) {
                managers.put(platform, manager);
            }
        }
        instance = this;
    }

    public static AppAdsManager getInstance() {
        return instance;
    }

    private AdsBaseManager getManager(int platform) {
        AdsBaseManager manager = managers.get(platform);
        return manager != null ? manager : managers.get(1);
    }

    public boolean isAdsEnabled() {
        return getManager(1).isEnabled();
    }

    public boolean isInterstitialEnabled() {
        return isAdsEnabled();
    }

    public boolean isAutoShowEnabled() {
        return getManager(1).autoShow;
    }

    public boolean isAdLoaded() {
        return getManager(1).isInterstitialLoaded();
    }

    /** The runtime permissions the ads ask for. */
    public ArrayList<String> getPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        return permissions;
    }

    public void initAds() {
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).initAds();
        }
    }

    /** A banner of the type's platform in parent. */
    public AppBannerAdsView showAd(int type, ViewGroup parent, ViewGroup.LayoutParams lp) {
        return getManager(type).showBannerAd(parent, lp);
    }

    /** Whether a splash ad shows in the container. */
    public boolean showSplashAd(ViewGroup container) {
        return getManager(1).showAds(container);
    }

    /** An interstitial of the info's platform. */
    public void showAds(AppAdsInfo info) {
        getManager(info.platform).showInterstitialAd(info);
    }

    /** An interstitial for type 1, else a rewarded ad. */
    public void requestAd(AppAdsInfo info) {
        if (info.type == 1) {
            showAds(info);
        } else {
            getManager(info.platform).showRewardedAd(info);
        }
    }

    /** The user asked for an ad: an interstitial past the time limit. */
    public void onAdsMessage() {
        AppAdsInfo info = new AppAdsInfo();
        info.forceShow = true;
        info.showLoadFinish = true;
        showAds(info);
    }

    public void pauseAds() {
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).pauseAds();
        }
    }

    public void resumeAds() {
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).resumeAds();
        }
    }

    public void destroyAds() {
        for (int i = 0; i < managers.size(); i++) {
            managers.valueAt(i).destroyAds();
        }
    }
}
