/*
 * Opens a ROM-specific permission screen chosen by the first RomUtils check that matches, using an
 * explicit component or a custom action plus this package's name. Otherwise it falls back to the
 * system overlay-permission screen. Each start goes through SystemUtils.startActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK and logs rather than throws when no activity handles the intent.
 */
package com.galreria.funny;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.galreria.util.SystemUtils;

/**
 * Opens the permission screen of the phone's ROM where RomUtils names one known here, else the
 * system's overlay-permission screen for this app.
 */
public class RomSettings {

    /**
     * The checks run in order, so a device matching more than one gets only the first branch.
     */
    public static void openSettings(Context context) {
        if (RomUtils.isVivo()) {
            openVivoSettings(context);
        } else if (RomUtils.isOppo()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity"));
            SystemUtils.startActivity(context, intent);
        } else if (RomUtils.isMiui()) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
            SystemUtils.startActivity(context, intent);
        } else {
            PermissionHelper.requestPermission(context);
        }
    }

    /** Vivo's permission manager, on this app's page. */
    public static void openVivoSettings(Context context) {
        Intent intent = new Intent("secure.intent.action.softPermissionDetail");
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        intent.putExtra("packagename", context.getPackageName());
        SystemUtils.startActivity(context, intent);
    }
}
