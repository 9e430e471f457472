/*
 * Static helpers for the controller and layers: a permission check over the ad manager's list, a
 * grant-result check, launching FunnyActivity in a new task, two one-button message dialogs, and
 * loading image assets either as stored or after decryption. Failures while starting the activity
 * or reading assets are printed and become a no-op or a null result.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galreria.ads.AppAdsManager;
import com.galreria.funny.scorpion.R;
import com.galreria.util.CipherUtils;
import com.galreria.util.SystemUtils;
import com.galreria.util.io.StreamUtils;
import com.galreria.widget.dialog.BaseDialog;
import com.galreria.widget.dialog.MessageDialog;
import com.galreria.widget.dialog.OnDialogClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FunnyUtils
{
    public static boolean hasAdPermissions(Context context)
    {
        boolean has_permissions = true;
        ArrayList<String> all_permissions = AppAdsManager.getInstance().getPermissions();
        // With an empty permission list the answer is true without asking the system; otherwise
        // every listed permission must be held.
        if(!all_permissions.isEmpty())
        {
            has_permissions = SystemUtils.hasPermissions(context, all_permissions.toArray(new String[all_permissions.size()]));
        }
        return has_permissions;
    }

    public static boolean allGranted(int[] grantResults)
    {
        boolean all_granted = true;
        int i, length;
        for(i = 0, length = grantResults.length; i < length; i++)
        {
            // Only PERMISSION_DENIED counts as denied. An empty array counts as all granted.
            if(grantResults[i] != PackageManager.PERMISSION_DENIED)
                continue;
            all_granted = false;
            break;
        }

        return all_granted;
    }

    public static void launchFunnyActivity(Context context)
    {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as a service, start
        // the activity; the extra marks the launch as internal.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, FunnyActivity.class);
        intent.putExtra("launch_info", "launch_from_internal");
        try
        {
            context.startActivity(intent);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showTipsDialog(final Context context)
    {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleText(R.string.show_tips);
        // One of two ROM-specific message strings is picked by RomUtils.isOppo.
        dialog.setMessageText(!RomUtils.isOppo() ? R.string.show_tips_for_vivo : R.string.show_tips_for_oppo);
        // 144470 is the button's action id, and the listener compares action against the same
        // number.
        dialog.addButton(144470, com.galreria.ads.admob.R.string.yes);
        dialog.setDefaultButton(144470);
        dialog.setDialogListener(new OnDialogClickListener() {

            @Override
            public boolean onClick(BaseDialog dialog, int action, Object info)
            {
                // The single button opens the ROM settings page only where the matching RomUtils
                // check is true, and on every ROM turns tips off, so startFunnyService skips this
                // dialog from then on.
                if(action == 144470)
                {
                    if(RomUtils.isVivo())
                    {
                        RomSettings.openVivoSettings(context);
                    }
                    FunnyPrefs.setShowTips(context, false);
                }
                return false;
            }
        });
        dialog.show();
    }

    public static void showPermissionDeniedDialog(final Context context)
    {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleText(com.galreria.ads.admob.R.string.permission_denied_dialog);
        dialog.setMessageText(com.galreria.ads.admob.R.string.permission_denied_dialog_msg);
        dialog.addButton(144470, com.galreria.ads.admob.R.string.yes);
        dialog.setDefaultButton(144470);
        dialog.setDialogListener(new OnDialogClickListener() {

            @Override
            public boolean onClick(BaseDialog dialog, int action, Object info)
            {
                // The only button calls SystemUtils.openAppSettings.
                if(action == 144470)
                {
                    SystemUtils.openAppSettings(context);
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * With is_encrypted true, the asset bytes are decrypted before decoding; with false, the asset
     * is decoded as stored. The result is null if reading or decoding fails.
     */
    public static Bitmap loadBitmap(Context context, String path, boolean is_encrypted)
    {
        Bitmap bitmap = null;
        if(!is_encrypted)
        {
            InputStream is = null;
            try {
                is = context.getAssets().open(path);
                // decodeStream returns null for data it cannot decode rather than throwing, so the
                // result can be null without an IOException.
                bitmap = BitmapFactory.decodeStream(is);
            }catch(IOException ioe)
            {
                ioe.printStackTrace();
            }finally {
                // Closing in finally releases the stream whether opening, decoding or neither
                // failed; closeQuietly gets null when open threw.
                StreamUtils.closeQuietly(is);
            }
        }else
        {
            // readAssetBytes always decrypts, so it serves only this branch; a null from it leaves
            // the bitmap null.
            byte[] buffer = readAssetBytes(context, path);
            if(buffer != null)
            {
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            }
        }

        return bitmap;
    }

    public static byte[] readAssetBytes(Context context, String asset_path)
    {
        byte[] content = null;
        InputStream is = null;
        try{
            is = context.getAssets().open(asset_path);
            // The whole asset is read and passed through CipherUtils.decrypt with CipherUtils.KEY;
            // any IOException is printed and null is returned.
            content = CipherUtils.decrypt(StreamUtils.readFully(is), CipherUtils.KEY);
        }catch(IOException ioe)
        {
            ioe.printStackTrace();
        }finally {
            StreamUtils.closeQuietly(is);
        }
        return content;
    }
}
