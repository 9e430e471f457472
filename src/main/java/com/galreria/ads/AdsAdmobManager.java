/*
 * Runs AdMob banners, interstitials and a rewarded-ad instance behind the shared manager
 * interface. initAds sets up the SDK and calls loadAds, which starts an interstitial load unless
 * one is already loaded. Load callbacks set the inherited failure flags and may show the ad at
 * once, and closing an interstitial starts the next load. Each banner sits in its own container
 * and is kept in bannerAdViews, so the lifecycle methods can pause, resume and destroy the banners
 * together with the rewarded instance. Test mode switches every ad unit to its test ID and tags
 * each request with a test device.
 */
package com.galreria.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.galreria.ads.admob.R;
import com.galreria.framework.AppFramework;
import com.galreria.utils.ResUtils;

import java.util.ArrayList;

class AdsAdmobManager extends AdsBaseManager {
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    private boolean destroyed = false;
    private ArrayList<AdView> bannerAdViews;
    /**
     * Time of the last allowed non-forced show, in elapsedRealtime milliseconds, so wall-clock
     * changes have no effect; zero or less means no show has been recorded yet.
     */
    private long lastAdShownTime;

    // Returns true when less than 20 seconds passed since the last recorded show.
    private boolean isWithinTimeLimit() {
        // The first call only records the time and returns false, so the first show is never held
        // back. Example: recorded 100000; a call at 115000 differs by 15000, under 20000, so it
        // returns true and keeps 100000; a call at 125000 differs by 25000, so it returns false
        // and records 125000.
        if (this.lastAdShownTime <= 0) {
            lastAdShownTime = SystemClock.elapsedRealtime();
        } else {
            long now = SystemClock.elapsedRealtime();
            if (Math.abs(now - lastAdShownTime) < 20000) {
                Log.i("AdsBaseManager", "skip ads because of time limit");
                return true;
            }
            lastAdShownTime = now;
        }
        return false;
    }

    public AdsAdmobManager(Context context, boolean autoShow) {
        super(context, autoShow);
        bannerAdViews = new ArrayList<AdView>();
    }

    /**
     * Fetches the SDK's rewarded instance once; reloadRewardedAd calls isLoaded on it and needs it
     * non-null.
     */
    private void ensureRewardedAd() {
        if (this.rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        }
    }

    /**
     * The ad unit is set only when the object is created, so a later testMode change does not
     * affect an existing interstitial.
     */
    private void ensureInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            if (this.testMode) {
                interstitialAd.setAdUnitId(ResUtils.getString(R.string.test_interstitial_ad_unit_id));
            } else {
                interstitialAd.setAdUnitId(ResUtils.getString(R.string.interstitial_ad_unit_id));
            }
        }
    }

    @Override
    public void initAds() {
        if (this.enabled) {
            MobileAds.initialize(context, ResUtils.getString(R.string.admob_app_id));
            ensureInterstitialAd();
            ensureRewardedAd();

            loadAds();
        }
    }


    @Override
    public boolean isInterstitialLoaded() {
        if (!this.enabled) {
            return false;
        }
        // Creating the object on demand keeps this call working even before initAds has run.
        ensureInterstitialAd();
        return interstitialAd.isLoaded();
    }

    @Override
    public boolean isRewardedLoaded() {
        if (!this.enabled) {
            return false;
        }
        return false;
    }

    public void preloadRewardedAd(final AppAdsInfo info) {
        if (!this.enabled) {
            return;
        }

    }

    public void loadInterstitialAd(final AppAdsInfo info) {
        if (!this.enabled) {
            return;
        }
        ensureInterstitialAd();

        AdRequest adRequest;
        if (this.testMode) {
            adRequest = new AdRequest.Builder().addTestDevice("GALRERIA_TEST").build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // Each load installs a new listener, so the callbacks act on the info of the latest load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("AdsBaseManager", "Admob InterstitialAd onAdLoaded");
                // showLoadFinish means the caller asked for the ad when it is ready;
                // showInterstitialAd takes this path when nothing is loaded yet.
                if (info.showLoadFinish) {
                    showLoadedInterstitial(info);
                }
                interstitialFailedToLoad = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.i("AdsBaseManager", "Admob InterstitialAd onAdFailedToLoad : " + errorCode);
                interstitialFailedToLoad = true;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.i("AdsBaseManager", "Admob InterstitialAd onAdClosed");
                // The reload uses showLoadFinish false, so the next ad is loaded quietly and shown
                // only on a later request.
                reloadInterstitialAd();
            }
        });
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void showRewardedAd(AppAdsInfo info) {
        if (!this.enabled) {
            return;
        }
        // Rewarded requests are served through the interstitial path.
        showInterstitialAd(info);
    }

    @Override
    public void showInterstitialAd(final AppAdsInfo info) {
        if (!this.enabled) {
            return;
        }
        // Errors are printed and not passed to the caller.
        try {
            ensureInterstitialAd();
            if (interstitialAd.isLoaded()) {
                showLoadedInterstitial(info);
            } else {
                loadInterstitialAd(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLoadedInterstitial(final AppAdsInfo info) {
        if (this.interstitialAd != null) {
            AppFramework framework = AppFramework.getInstance();
            // An ad is shown only while the framework exists and is active. forceShow skips the
            // 20-second gap, and otherwise isWithinTimeLimit both checks the gap and records this
            // show.
            if (framework != null && framework.isActive()) {
                if (info.forceShow) {
                    this.interstitialAd.show();
                } else if (!isWithinTimeLimit()) {
                    this.interstitialAd.show();
                }
            }
        }

    }

    @Override
    public AppBannerAdsView showBannerAd(ViewGroup parent, ViewGroup.LayoutParams params) {
        Log.i("AdsBaseManager", "showBannerAds");
        if (!this.enabled) {
            return null;
        }
        // The container is added to the parent before the ad loads; onAdLoaded makes it visible
        // and a failed load sets it to GONE.
        final AppBannerAdsView bannerContainer = new AppBannerAdsView(context);
        parent.addView(bannerContainer, params);
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        if (testMode) {
            adView.setAdUnitId(ResUtils.getString(R.string.test_banner_ad_unit_id));
        } else {
            adView.setAdUnitId(ResUtils.getString(R.string.banner_ad_unit_id));
        }

        bannerContainer.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Kept so that pauseAds, resumeAds and destroyAds reach every banner created here.
        bannerAdViews.add(adView);
        AdRequest adRequest;
        if (testMode) {
            adRequest = new AdRequest.Builder().addTestDevice("GALRERIA_TEST").build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("AdsBaseManager", "admob banner onAdLoaded");
                adView.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bannerContainer.setVisibility(View.GONE);
                Log.i("AdsBaseManager", "admob banner onAdFailedToLoad : " + errorCode);

            }
        });
        adView.loadAd(adRequest);
        return bannerContainer;
    }

    @Override
    public void pauseAds() {
        try {
            // One throwing view ends the whole pass, so the views after it and the rewarded
            // instance are skipped.
            for (AdView adView : bannerAdViews) {
                adView.pause();
            }
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.pause(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void resumeAds() {
        try {
            for (AdView adView : bannerAdViews) {
                adView.resume();
            }
            if (this.rewardedVideoAd != null) {
                this.rewardedVideoAd.resume(context);
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public void destroyAds() {
        // Banners are destroyed only on the first call, while the list is emptied and the rewarded
        // instance destroyed on every call.
        if (!destroyed) {
            for (AdView adView : bannerAdViews) {
                adView.destroy();
            }
        }
        bannerAdViews.clear();
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy(context);
        }
        destroyed = true;
    }

    final void reloadRewardedAd() {
        ensureRewardedAd();
        final AppAdsInfo info = new AppAdsInfo();
        // Preloads only and never shows when loading finishes.
        info.showLoadFinish = false;
        info.type = 1;
        // A request is made only when no rewarded ad is loaded.
        if (!rewardedVideoAd.isLoaded()) {
            preloadRewardedAd(info);
        }
    }

    private void reloadInterstitialAd() {
        ensureInterstitialAd();
        final AppAdsInfo info = new AppAdsInfo();
        info.showLoadFinish = false;
        info.type = 1;
        // Skipping an already loaded ad keeps a close-and-reload cycle from replacing a ready
        // interstitial.
        if (!interstitialAd.isLoaded()) {
            loadInterstitialAd(info);
        }

    }

    @Override
    public void loadAds() {
        reloadInterstitialAd();
        reloadRewardedAd();
    }
}
