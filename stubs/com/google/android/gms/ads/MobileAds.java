// Stand-in for the AdMob SDK (no registry serves it here): only what the app's ads code calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * The SDK's entry. This stand-in contacts no server: a load succeeds on the main looper, and a
 * shown ad closes at once, as nothing is shown to close.
 */
public class MobileAds {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RewardedVideoAd rewardedVideoAd;

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd() {
                @Override
                public boolean isLoaded() {
                    return false;
                }

                @Override
                public void pause(Context context) {
                }

                @Override
                public void resume(Context context) {
                }

                @Override
                public void destroy(Context context) {
                }
            };
        }
        return rewardedVideoAd;
    }

    /** Reports the load to the listener on the main looper; the ad is then loaded. */
    static void load(final AdListener listener, final Runnable markLoaded) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                markLoaded.run();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
