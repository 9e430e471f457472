/*
 * Reads and writes four settings in the private "funny" SharedPreferences file: the tips flag, the
 * last rate-dialog time, the show delay and the item count. Each setter commits synchronously, and
 * the two integer getters replace any value outside their allowed set with a default.
 */
package com.galreria.funny;

import android.content.Context;
import android.content.SharedPreferences;

public class FunnyPrefs
{
    public static boolean getShowTips(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        // Defaults to true, so tips keep showing until the tips dialog's button stores false.
        return prefs.getBoolean("funny_show_tips", true);
    }

    public static void setShowTips(Context context, boolean show_tips)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        // commit writes synchronously and blocks until the write is done, unlike apply.
        prefs.edit().putBoolean("funny_show_tips", show_tips).commit();
    }

    public static long getRateUsTime(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        // 0 means no time was saved; showRateDialogIfNeeded then shows the dialog at once.
        return prefs.getLong("funny_rate_us_time", 0L);
    }

    public static void setRateUsTime(Context context, long show_time)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        prefs.edit().putLong("funny_rate_us_time", show_time).commit();
    }

    public static boolean isValidDelay(int delay)
    {
        // Only 0, 5, 10 and 30 are accepted; any other stored value reads back as 0.
        return delay == 0 || delay == 5 || delay == 10 || delay == 30;
    }

    public static int getShowDelay(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        int delay = prefs.getInt("funny_show_delay_time", 0);
        if(!isValidDelay(delay))
        {
            delay = 0;
        }
        return delay;
    }

    /**
     * No check happens here; an invalid value becomes 0 only when read.
     */
    public static void setShowDelay(Context context, int delay)
    {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        prefs.edit().putInt("funny_show_delay_time", delay).commit();
    }

    public static boolean isValidItemNum(int num){
        // All allowed counts are nonzero, which keeps the division 8000 / itemCount in
        // ScorpionLayer.spawnSprite defined.
        return num == 2 || num == 4 || num == 6 || num == 8;
    }

    public static int getItemNum(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        // A missing value and an invalid one both read as 4. Example: a stored 5 fails
        // isValidItemNum and 4 is returned.
        int num = prefs.getInt("funny_show_item_num", 4);
        if(!isValidItemNum(num)){
            num = 4;
        }
        return num;
    }

    public static void setItemNum(Context context, int num){
        SharedPreferences prefs = context.getSharedPreferences("funny", Context.MODE_PRIVATE);
        // Stores without checking, like setShowDelay; getItemNum corrects the value when it is
        // read.
        prefs.edit().putInt("funny_show_item_num", num).commit();
    }
}
