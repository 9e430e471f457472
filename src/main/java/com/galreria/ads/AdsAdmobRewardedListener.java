/*
 * Receives AdMob rewarded-video events for the manager. A finished load either shows the ad, when
 * the stored info asks for it, or just clears the manager's failure flag, a failed load sets that
 * flag, and a close asks the manager for the next rewarded ad. The other events are only logged.
 */
package com.galreria.ads;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

// Logs AdMob rewarded video events and keeps the manager's load state.
class AdsAdmobRewardedListener implements RewardedVideoAdListener {
    /**
     * The manager and appAdsInfo must both be set before events arrive, because the load callback
     * reads both.
     */
    AdsAdmobManager manager;
    AppAdsInfo appAdsInfo;

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoAdLoaded");
        if (appAdsInfo.showLoadFinish) {
            // showRewardedAd in AdsAdmobManager forwards to the interstitial path, so this shows
            // an interstitial.
            this.manager.showRewardedAd(appAdsInfo);
        }
        this.manager.rewardedFailedToLoad = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoAdClosed");
        // The reload passes showLoadFinish false, so the next rewarded ad loads without being
        // shown.
        this.manager.reloadRewardedAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.i("AdsBaseManager", "Admob reward onRewarded :" + rewardItem);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoAdFailedToLoad : " + errorCode);
        this.manager.rewardedFailedToLoad = true;
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i("AdsBaseManager", "Admob reward onRewardedVideoCompleted");
    }
}
