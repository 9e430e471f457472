package com.galreria.funny;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.galreria.framework.AppFramework;
import com.galreria.funny.scorpion.R;
import com.galreria.util.SystemUtils;
import com.galreria.utils.ResUtils;

/**
 * The "draw over other apps" grant that the scorpions' overlay needs.
 */
public class PermissionHelper {

    public static boolean isPermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionGranted(Context context) {
        return !isPermissionRequired() || Settings.canDrawOverlays(context);
    }

    /** Opens the system's overlay-permission screen for this app. */
    public static void requestPermission(Context context) {
        SystemUtils.startActivity(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    /** A full-screen translucent overlay that takes no focus and no touches. */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
    }

    /** The settings row's title: whether the grant is held. */
    public static String getPermissionTitle() {
        boolean granted = isPermissionGranted(AppFramework.getInstance().getApplicationContext());
        return ResUtils.getString(granted ? R.string.overlay_permission_granted : R.string.overlay_permission_denied);
    }
}
