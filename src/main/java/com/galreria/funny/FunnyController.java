/*
 * Routes the app's registered messages and notifications to window, service, ad and rate-dialog
 * actions. The constructor subscribes to three notification ids and ten message ids, then stores
 * itself in a static field that getInstance returns, so the most recently built controller is the
 * one found there. START_FUNNY and STOP_FUNNY start and stop FunnyService through explicit
 * intents, with permission requests and interstitial ads around them. SHOW_FUNNY_WINDOW makes one
 * cached MainWindow the root window. A back press on the root window sends the app to the
 * background, exits, or first shows a lazily created rate dialog.
 */
package com.galreria.funny;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.format.DateUtils;

import com.galreria.ads.AppAdsInfo;
import com.galreria.ads.AppAdsManager;
import com.galreria.env.AppMode;
import com.galreria.framework.AbstractController;
import com.galreria.framework.AbstractWindow;
import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.PermissionResult;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.framework.adapter.RequestCodes;
import com.galreria.util.AppExitHelper;
import com.galreria.util.SystemUtils;

import java.util.ArrayList;

public class FunnyController extends AbstractController {
    private MainWindow mainWindow;
    private RateUsDialog rateDialog;
    /**
     * Created from the context field inherited from AbstractController when this object's fields
     * are initialised, which happens after the superclass constructor has run; it serves both the
     * exit and the go-background paths of a back press.
     */
    private AppExitHelper exitHelper = new AppExitHelper(context);

    /**
     * Set by every constructor call and never cleared, so getInstance returns null only before the
     * first controller exists.
     */
    private static FunnyController instance;

    public FunnyController() {
        // Each notification id registered here has a branch in onNotification, and each message id
        // has a branch in handleMessage or handleMessageSync.
        NotificationCenter.getInstance().register(this, NotificationIds.REQUEST_AD_PERMISSIONS);
        NotificationCenter.getInstance().register(this, NotificationIds.RATE_DIALOG_STATE);
        NotificationCenter.getInstance().register(this, NotificationIds.PERMISSION_RESULT);
        registerMessage(MessageIds.EXIT_FUNNY);
        registerMessage(MessageIds.OPEN_EXTERNAL_PAGE);
        registerMessage(MessageIds.SHOW_FUNNY_WINDOW);
        registerMessage(MessageIds.IGNORED);
        registerMessage(MessageIds.ADS_ACTION);
        registerMessage(MessageIds.SHOW_SETTINGS);
        registerMessage(MessageIds.START_FUNNY);
        registerMessage(MessageIds.STOP_FUNNY);
        registerMessage(MessageIds.OPEN_ROM_SETTINGS);
        registerMessage(MessageIds.SHOW_WEB_PAGE);

        instance = this;
    }

    static FunnyController getInstance() {
        return instance;
    }

    public void startFunny() {
        new FunnyLauncher().launch();
    }

    /**
     * Initialises ads and refreshes the main window only when ads are enabled and every ad
     * permission is already held; otherwise it does nothing and requests nothing.
     */
    public void showAdIfReady() {
        if (AppAdsManager.getInstance().isAdsEnabled() && FunnyUtils.hasAdPermissions(this.context)) {
            this.initAds();
        }
    }

    public void hideRateDialog() {
        this.dismissRateDialog();
    }

    @Override
    public void onWindowExit(AbstractWindow window) {
        // An exit while a MainWindow is current finishes the whole activity instead of leaving
        // only that window.
        if (windowManager.getCurrentWindow() instanceof MainWindow) {
            activityHolder.getActivity().finish();
        } else {
            super.onWindowExit(window);
        }
    }

    @Override
    public boolean onWindowBackPressed(AbstractWindow window) {
        // Only a back press on the root window gets app-level handling, and in every case the
        // superclass handler still runs and supplies the return value.
        if (this.getCurrentWindow() == windowManager.getRootWindow()) {
            // With the service running, AppMode chooses between exitHelper.goBackground and exit;
            // with it stopped, the rate dialog gets the back press and exit happens only when
            // showRateDialogIfNeeded returns false, for example when the dialog last appeared
            // under an hour ago.
            if (FunnyService.isRunning()) {
                if (AppMode.isEnabled()) {
                    this.exitHelper.goBackground();
                } else {
                    this.exitHelper.exit();
                }
            } else {
                if (!this.showRateDialogIfNeeded()) {
                    this.exitHelper.exit();
                }
            }
        }

        return super.onWindowBackPressed(window);
    }

    @Override
    public Object handleMessageSync(Message msg) {
        // Both synchronous messages still fall through to the superclass handler, whose result is
        // returned.
        if (msg.what == MessageIds.SHOW_FUNNY_WINDOW) {
            this.showFunnyWindow();
        } else if (msg.what == MessageIds.EXIT_FUNNY) {
            // On exit the rate dialog is dismissed and its reference dropped, the service is
            // stopped with showAd false so finishRunning and the interstitial are skipped, and
            // only then does the helper exit.
            this.dismissRateDialog();
            this.stopFunnyService(false);
            this.exitHelper.exit();
        }

        return super.handleMessageSync(msg);
    }

    private void showFunnyWindow() {
        // One MainWindow is kept for the controller's lifetime, so repeated SHOW_FUNNY_WINDOW
        // messages reset the root window to the same instance.
        if (this.mainWindow == null) {
            this.mainWindow = new MainWindow(this.context, this);
        }

        windowManager.setRootWindow(this.mainWindow);
    }

    private void showSettingsWindow() {
        // Prevents stacking a second settings window when one is already current; a SettingsWindow
        // lower in the stack does not block a new one.
        if (!(this.getCurrentWindow() instanceof SettingsWindow)) {
            SettingsWindow settingsWindow = new SettingsWindow(this.context, this);
            windowManager.pushWindow(settingsWindow, true);
        }
    }

    private void startFunnyService() {
        boolean tipsShown = false;
        // The tips dialog and the permission request exclude each other: when tips are shown, no
        // request is made and permissionsGranted stays false, so no start-up interstitial follows
        // this time.
        if (FunnyPrefs.getShowTips(this.context)) {
            if (RomUtils.isVivo() || RomUtils.isOppo()) {
                tipsShown = true;
                FunnyUtils.showTipsDialog(this.context);
            }
        }

        boolean permissionsGranted = false;
        if (!tipsShown) {
            permissionsGranted = this.requestAdPermissions();
        }

        try {
            // The service is started whether or not permissions were granted; a failure to start
            // is printed and swallowed.
            Intent intent = new Intent();
            intent.setClassName(this.context.getPackageName(), FunnyService.class.getName());
            this.context.startService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // An interstitial right after start needs the request to have reported every permission
        // granted and AppMode to be off.
        if (permissionsGranted && !AppMode.isEnabled()) {
            this.showInterstitialAd(false);
        }
    }

    private void stopFunnyService(boolean showAd) {
        // With showAd true and the service still running, finishRunning and an interstitial set to
        // show once loaded come before the stop intent; the stop intent is sent either way.
        if (showAd && FunnyService.isRunning()) {
            FunnyService.finishRunning();
            this.showInterstitialAd(true);
        }

        try {
            Intent intent = new Intent();
            intent.setClassName(this.context.getPackageName(), FunnyService.class.getName());
            this.context.stopService(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void showInterstitialAd(boolean showAfterLoaded) {
        AppAdsInfo adsInfo = new AppAdsInfo();
        // platform starts at 3 and is forced to 1 when AppMode is on, when any ad permission is
        // missing, or when interstitials are disabled, so 3 survives only with AppMode off, all
        // permissions held and interstitials enabled.
        adsInfo.platform = 3;
        if (AppMode.isEnabled()) {
            adsInfo.platform = 1;
        }

        if (!FunnyUtils.hasAdPermissions(this.context) ||
                !AppAdsManager.getInstance().isInterstitialEnabled()) {
            adsInfo.platform = 1;
        }

        adsInfo.showLoadFinish = true;
        adsInfo.showOnLoaded = showAfterLoaded;
        AppAdsManager.getInstance().showAds(adsInfo);
    }

    public void showWebPage(WebPageInfo webInfo) {
        // Each call builds and pushes a new WebPageWindow; unlike showSettingsWindow, nothing
        // checks whether one is already current.
        WebPageWindow webPage = new WebPageWindow(this.context, this);
        windowManager.pushWindow(webPage);
        webPage.setupWebView(webInfo);
    }

    @Override
    public void handleMessage(Message msg) {
        // IGNORED is registered but matched to an empty branch, so it has no effect here.
        if (msg.what == MessageIds.IGNORED) {
            ;
        } else if (msg.what == MessageIds.OPEN_EXTERNAL_PAGE) {
            SystemUtils.openExternalPage(this.context);
        } else if (msg.what == MessageIds.SHOW_SETTINGS) {
            this.showSettingsWindow();
        } else if (msg.what == MessageIds.START_FUNNY) {
            this.startFunnyService();
        } else if (msg.what == MessageIds.STOP_FUNNY) {
            this.stopFunnyService(true);
        } else if (msg.what == MessageIds.ADS_ACTION) {
            AppAdsManager.getInstance().onAdsMessage();
        } else if (msg.what == MessageIds.OPEN_ROM_SETTINGS) {
            RomSettings.openSettings(this.context);
        } else if (msg.what == MessageIds.SHOW_WEB_PAGE && msg.obj instanceof WebPageInfo) {
            this.showWebPage((WebPageInfo) msg.obj);
        }

    }

    private boolean showRateDialogIfNeeded() {
        long lastShowTime = FunnyPrefs.getRateUsTime(this.context);
        // Both times are wall-clock times, so a saved time still counts after a reboot.
        long curTime = System.currentTimeMillis();
        // shown at most once an hour
        if (lastShowTime > 0L && Math.abs(curTime - lastShowTime) < DateUtils.HOUR_IN_MILLIS) {
            return false;
        } else {
            if (this.rateDialog == null) {
                this.rateDialog = new RateUsDialog(this.context);
            }

            // The time is saved before show, so the hour starts when the dialog is displayed, even
            // if the user closes it at once.
            FunnyPrefs.setRateUsTime(this.context, System.currentTimeMillis());
            this.rateDialog.show();
            return true;
        }
    }

    private void dismissRateDialog() {
        if (this.rateDialog != null && this.rateDialog.isShowing()) {
            this.rateDialog.dismiss();
        }

        // The reference is dropped even when the dialog was not showing, so the next rate dialog
        // is a fresh RateUsDialog.
        this.rateDialog = null;
    }

    /**
     * Returns true when ads are disabled or need no permissions; otherwise returns what
     * SystemUtils.requestPermissions reports for the full list, tagged with
     * RequestCodes.ADS_PERMISSIONS so handlePermissionResult can match the answer. The context is
     * cast to Activity, so it must be one here.
     */
    private boolean requestAdPermissions() {
        boolean granted = true;
        if (AppAdsManager.getInstance().isAdsEnabled()) {
            ArrayList<String> permissions = AppAdsManager.getInstance().getPermissions();
            if (!permissions.isEmpty()) {
                String[] permStrs = new String[permissions.size()];
                granted = SystemUtils.requestPermissions((Activity) this.context, RequestCodes.ADS_PERMISSIONS, permissions.toArray(permStrs));
            }
        }

        return granted;
    }

    private void checkAdPermissions() {
        // The request's return value is not used here; an interstitial follows only when AppMode
        // is on and auto-show is enabled.
        this.requestAdPermissions();
        if (!AppMode.isEnabled()) {
            ;
        } else {
            if (AppAdsManager.getInstance().isAutoShowEnabled()) {
                this.showInterstitialAd(false);
            }

        }
    }

    private void updateRateDialog(boolean animating) {
        // With no dialog built, or after dismissRateDialog dropped it, a RATE_DIALOG_STATE
        // notification has no effect.
        if (this.rateDialog != null) {
            this.rateDialog.setAnimating(animating);
        }
    }

    private void initAds() {
        AppAdsManager.getInstance().initAds();
        // mainWindow is null until showFunnyWindow runs; the ads are still initialised.
        if (this.mainWindow != null) {
            this.mainWindow.refresh();
        }

    }

    private void handlePermissionResult(PermissionResult result) {
        // Results for other request codes are ignored; all permissions granted initialises ads,
        // and any denial shows the permission-denied dialog.
        if (result != null && result.requestCode == RequestCodes.ADS_PERMISSIONS) {
            if (!FunnyUtils.allGranted(result.grantResults)) {
                FunnyUtils.showPermissionDeniedDialog(this.context);
            } else {
                this.initAds();
            }
        }

    }

    @Override
    public void onNotification(Notification notification) {
        // The superclass handler runs before the id-specific branch.
        super.onNotification(notification);
        if (notification.id == NotificationIds.REQUEST_AD_PERMISSIONS) {
            this.checkAdPermissions();
        } else if (notification.id == NotificationIds.RATE_DIALOG_STATE) {
            this.updateRateDialog((Boolean) notification.data);
        } else if (notification.id == NotificationIds.PERMISSION_RESULT) {
            this.handlePermissionResult((PermissionResult) notification.data);
        }

    }
}
