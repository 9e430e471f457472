/*
 * Main screen window: it inflates the layout, wires the start, rate and settings buttons, and
 * fills the ad slot. Button taps become dispatcher messages. The start button also checks
 * permissions before it asks for the service to start, and it flips its own label ahead of the
 * message. The start label is first set from FunnyService.isRunning at construction, and refresh
 * reloads only the ad slot.
 */
package com.galreria.funny;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galreria.ads.AppAdsManager;
import com.galreria.config.AppConfig;
import com.galreria.framework.AbstractWindow;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.WindowCallback;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.scorpion.R;

public class MainWindow extends AbstractWindow implements View.OnClickListener {

    private FunnyButton startButton;
    private FrameLayout adContainer;

    public MainWindow(Context context, WindowCallback callback) {
        super(context, callback, true);
        this.setEnableSwipeGesture(false);
        this.initViews();
    }

    private void initViews() {
        View root = View.inflate(this.getContext(), R.layout.main_window_layout, null);
        this.getBaseLayer().addView(root, this.getContentLPForBaseLayer());

        View rateUs = root.findViewById(R.id.funny_button_rate_us);
        rateUs.setOnClickListener(this);

        View settings = root.findViewById(R.id.funny_button_setting);
        settings.setOnClickListener(this);

        this.startButton = root.findViewById(R.id.funny_button_start);
        this.startButton.setOnClickListener(this);

        this.adContainer = root.findViewById(R.id.main_window_ad_container);

        // The ad container and the start button must be looked up before these calls, because both
        // calls use them.
        this.updateAd();
        this.updateStartButton(FunnyService.isRunning(), false);
    }

    private void updateAd() {
        // Clears any earlier ad view before showAd adds to the container again.
        this.adContainer.removeAllViewsInLayout();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Type 3 is kept only when the config does not force the default ad, ad permissions are
        // granted and an ad is already loaded; if any of these fails, the type drops to 1.
        int adType = 3;

        if (AppConfig.useDefaultAd()) {
            adType = 1;
        }

        boolean hasPermission = FunnyUtils.hasAdPermissions(this.getContext());

        // without permission or a loaded ad, show the default one.
        if (!hasPermission || !AppAdsManager.getInstance().isAdLoaded()) {
            adType = 1;
        }

        AppAdsManager.getInstance().showAd(adType, this.adContainer, lp);
    }

    /**
     * started is the service state read before the change; beginning is true when a tap is about
     * to toggle that state. Example: the service is running and the user taps, so started and
     * beginning are both true, and the start label shows while STOP_SERVICE is sent. At
     * construction beginning is false, so a running service shows stop.
     */
    private void updateStartButton(boolean started, boolean beginning) {
        boolean showStart;

        // triggered by user action.
        if (beginning) {
            showStart = started;
        } else {
            showStart = !started;
        }

        if (showStart) {
            this.startButton.setButtonText(com.galreria.ads.admob.R.string.start);
            this.startButton.setIconResource(R.drawable.bt_icon_start);
        } else {
            this.startButton.setButtonText(com.galreria.ads.admob.R.string.stop);
            this.startButton.setIconResource(R.drawable.bt_icon_stop);
        }
    }

    private void toggleService() {
        boolean started = FunnyService.isRunning();

        if (!started) {
            boolean notificationEnabled = PermissionHelper.isPermissionGranted(this.getContext());
            boolean overlayFlag = hasOverlayPermission();

            // Start is blocked outright only when both overlay and notification permission are
            // missing. If overlay is granted, a missing notification permission blocks the start
            // only when PermissionHelper says that permission is required.
            if (!overlayFlag && !notificationEnabled) {
                PermissionHelper.requestPermission(this.getContext());
                return;
            }

            if (!notificationEnabled) {
                if (PermissionHelper.isPermissionRequired()) {
                    PermissionHelper.requestPermission(this.getContext());
                    return;
                }
            }
        }

        // Sets the label from the state read before the toggle, before the message goes out.
        this.updateStartButton(started, true);

        if (started) {
            MessageDispatcher.getInstance().sendMessage(MessageIds.STOP_SERVICE);
        } else {
            MessageDispatcher.getInstance().sendMessage(MessageIds.START_SERVICE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.funny_button_start: {
                this.toggleService();
            }
            break;

            case R.id.funny_button_rate_us: {
                MessageDispatcher.getInstance().sendMessage(MessageIds.RATE_APP);
            }
            break;

            case R.id.funny_button_setting: {
                MessageDispatcher.getInstance().sendMessage(MessageIds.SHOW_SETTINGS_WINDOW);
            }
            break;
        }
    }

    public void refresh() {
        this.updateAd();
    }

    /**
     * Returns false when addView throws. The overlay params come from PermissionHelper, with the
     * size cut to 10 by 10 pixels.
     */
    private boolean hasOverlayPermission() {
        // try to add a tiny overlay view; success means overlays are allowed.
        Context context = this.getContext();
        View dummyView = new View(context);
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        boolean canOverlay = false;

        try {
            WindowManager.LayoutParams lp = PermissionHelper.createOverlayLayoutParams();
            lp.width = 10;
            lp.height = 10;
            wm.addView(dummyView, lp);
            // This is set right after addView succeeds, so a failure in the removeView that
            // follows still counts as permission granted.
            canOverlay = true;
            wm.removeView(dummyView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the removeView above threw, the view may still be attached; this second attempt
        // detaches it.
        if (dummyView.getParent() != null) {
            try {
                wm.removeView(dummyView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return canOverlay;
    }
}
