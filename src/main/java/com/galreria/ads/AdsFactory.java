/*
 * Maps a platform number to a manager class name and builds that manager by reflection, so a
 * platform whose class cannot be loaded gives null instead of an error.
 */
package com.galreria.ads;

import android.content.Context;

import com.galreria.utils.StringUtils;

import java.lang.reflect.Constructor;

public class AdsFactory {
    private static String adMobManagerClassName ="com.galreria.ads.AdsAdmobManager";
    private static String qqManagerClassName ="com.galreria.ads.AdsQQManager";

    // Platform 1 loads the AdMob manager, platform 3 the QQ manager, by reflection.
    public static AdsBaseManager createManager(int platform, Context context, boolean autoShow) {
        // Any platform number other than 1 or 3 leaves this null and the method returns null.
        String className = null;
        if (platform == 1) {
            className = adMobManagerClassName;
        } else if (platform == 3) {
            className = qqManagerClassName;
        }
        AdsBaseManager m = null;
        if (StringUtils.isNotEmpty(className)) {
            try {
                Class<?> clz = Class.forName(className);
                // The class must declare a (Context, boolean) constructor. A missing class or
                // constructor is printed and makes the method return null.
                Constructor cons = clz.getDeclaredConstructor(Context.class, boolean.class);
                cons.setAccessible(true);
                m = (AdsBaseManager) cons.newInstance(context, autoShow);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return m;
    }
}
