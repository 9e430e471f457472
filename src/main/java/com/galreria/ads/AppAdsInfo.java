/*
 * Request settings passed from callers to a manager's show and load methods.
 */
package com.galreria.ads;

public class AppAdsInfo {
    public boolean showLoadFinish = false;
    public int platform = 1;
    public int type = 1;
    public boolean showOnLoaded = true;
    /**
     * forceShow skips the 20-second gap between interstitial shows.
     */
    public boolean forceShow = false;

    @Override
    public String toString() {
        return "platform:" + platform + ", type:" + type + ", showLoadFinish:" + showLoadFinish;
    }
}
