/*
 * Shows a short toast of a string resource through the application context held by AppFramework.
 */
package com.galreria.utils;

import android.widget.Toast;

import com.galreria.framework.AppFramework;

public class ToastUtils {
    public static void showToast(int resId) {
        Toast.makeText(AppFramework.getInstance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
