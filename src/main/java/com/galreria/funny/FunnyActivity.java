/*
 * Boots the app in onCreate by creating AppFramework, AppAdsManager, SplashController and
 * FunnyController in that order, then starting FunnyController. It forwards lifecycle events, the
 * back key and permission results to them. Later callbacks reach them through getInstance(), so
 * they depend on onCreate having run.
 */
package com.galreria.funny;

import android.app.Activity;
import android.os.Bundle;

import com.galreria.ads.AppAdsManager;
import com.galreria.framework.AppFramework;
import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.PermissionResult;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.funny.splash.SplashController;

/**
 * The launcher activity: its content is the window stack, and the controllers run the app.
 */
public class FunnyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AppFramework(this);
        new AppAdsManager(this);
        new SplashController();
        new FunnyController().startFunny();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppFramework.getInstance().setActive(true);
        AppAdsManager.getInstance().resumeAds();
        // showAdIfReady runs after the ads resume, on every return to the foreground.
        FunnyController.getInstance().showAdIfReady();
    }

    @Override
    protected void onPause() {
        // The framework is marked inactive and ads paused before super.onPause, the reverse of
        // onResume's order.
        AppFramework.getInstance().setActive(false);
        AppAdsManager.getInstance().pauseAds();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        FunnyController.getInstance().hideRateDialog();
        AppAdsManager.getInstance().destroyAds();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the window stack instead of the default handling, which would
        // finish the activity.
        AppFramework.getInstance().getWindowStack().onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is posted as a PERMISSION_RESULT notification carrying the request code and
        // grant results; the permission names are not passed on.
        NotificationCenter.getInstance().post(new Notification(NotificationIds.PERMISSION_RESULT,
                new PermissionResult(requestCode, grantResults)));
    }
}
