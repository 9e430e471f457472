// Stand-in for the AdMob SDK (no registry serves it here): only what the app's ads code calls.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface RewardedVideoAd {
    boolean isLoaded();

    void pause(Context context);

    void resume(Context context);

    void destroy(Context context);
}
