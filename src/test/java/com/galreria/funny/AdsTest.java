/*
 * Robolectric tests of the app's ads: the banner in the main window's ad slot, the interstitial
 * that may follow stopping the service, and the answer to the ad permission request. Each test
 * starts behind the security check and drives the main window's Start button. Results are judged
 * by the ad SDK's log tags, the activity the shadow application was asked to start, and the latest
 * dialog.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.ViewGroup;

import com.galreria.ads.AppBannerAdsView;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.RequestCodes;
import com.galreria.funny.scorpion.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

public class AdsTest extends FunnyTestBase {
    private static final String[] AD_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The slot must hold exactly one child, the banner; tests compare instances to see whether it
     * was replaced.
     */
    private AppBannerAdsView banner() {
        ViewGroup slot = (ViewGroup) find(R.id.main_window_ad_container);
        assertEquals(1, slot.getChildCount());
        return (AppBannerAdsView) slot.getChildAt(0);
    }

    /** Start (the system then runs the service) and Stop, through MainWindow's button. */
    private void runAndStop() {
        find(R.id.funny_button_start).performClick();
        idle();
        // Creating the service marks it running, so the second click on Start acts as Stop.
        ServiceController<FunnyService> service = Robolectric.buildService(FunnyService.class).create();
        find(R.id.funny_button_start).performClick();
        idle();
        // Destroying the service ends the cycle, so the next runAndStop starts with the service
        // stopped.
        service.destroy();
    }

    @Test
    public void mainWindowSlotShowsBanner() {
        launchBehindCheck();
        AppBannerAdsView banner = banner();
        assertTrue(banner.isShown());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertTrue(banner.getChildAt(0).isShown());
    }

    @Test
    public void interstitialAfterStopKeepsTimeLimitUnlessForcedAndOnlyWhileActive() {
        launchBehindCheck();
        // Without the overlay grant, Start opens the overlay settings screen instead of starting.
        ShadowSettings.setCanDrawOverlays(true);
        runAndStop();
        assertEquals(1, interstitialsShown());
        assertTrue(ShadowLog.getLogsForTag("AdsBaseManager").stream().anyMatch(l -> l.msg.contains("onAdClosed")));

        // Ten seconds later a second cycle adds no interstitial, because the time limit still
        // holds.
        advance(10000);
        runAndStop();
        assertEquals(1, interstitialsShown());

        // Sending SHOW_AD_SETTINGS forces one past the limit, so the count reaches 2.
        MessageDispatcher.getInstance().sendMessage(MessageIds.SHOW_AD_SETTINGS);
        idle();
        assertEquals(2, interstitialsShown());

        // While the activity is paused, 30 more seconds and a full cycle still show none.
        controller.pause();
        advance(30000);
        runAndStop();
        assertEquals(2, interstitialsShown());
    }

    @Test
    public void permissionResultDeniedShowsDialogGrantedStartsAds() {
        launchBehindCheck();
        ShadowSettings.setCanDrawOverlays(true);
        find(R.id.funny_button_start).performClick();
        idle();
        assertEquals(RequestCodes.ADS_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With one of the two permissions denied, the denial dialog appears; its button opens the
        // app's details screen in Settings.
        activity.onRequestPermissionsResult(RequestCodes.ADS_PERMISSIONS, AD_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Dialog denied = ShadowDialog.getLatestDialog();
        assertEquals(1, withText(denied.getWindow().getDecorView(), string(R.string.permission_denied_dialog)).size());
        denied.findViewById(144470).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Granting both permissions initializes the ad SDK and swaps in a new banner view, so the
        // instance differs.
        AppBannerAdsView before = banner();
        shadowOf(app).grantPermissions(AD_PERMISSIONS);
        activity.onRequestPermissionsResult(RequestCodes.ADS_PERMISSIONS, AD_PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(ShadowLog.getLogsForTag("MobileAds").stream().anyMatch(l -> l.msg.startsWith("initialize")));
        assertNotSame(before, banner());
    }
}
