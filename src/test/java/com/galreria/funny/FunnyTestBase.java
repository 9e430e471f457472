package com.galreria.funny;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.galreria.framework.AppFramework;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.adapter.MessageIds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the app as its launcher does; tests begin behind the security check by sending what the
 * startup chain would have sent next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FunnyTestBase {
    protected ActivityController<FunnyActivity> controller;
    protected FunnyActivity activity;
    protected Application app;

    @Before
    public void resetProcessState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // One process serves all tests: drop what earlier tests' controllers left behind.
        ((SparseArray<?>) field(NotificationCenter.class, "listeners").get(NotificationCenter.getInstance())).clear();
        field(FunnyService.class, "running").set(null, false);
        for (Field f : RomUtils.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == boolean.class) {
                f.setAccessible(true);
                f.set(null, false);
            }
        }
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    protected FunnyActivity launch() {
        controller = Robolectric.buildActivity(FunnyActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Launches, then does what the chain does after a passed security check. */
    protected FunnyActivity launchBehindCheck() {
        launch();
        // the refused check finished the activity; behind it, it runs on
        shadowOf(activity).resetIsFinishing();
        android.os.Message msg = android.os.Message.obtain();
        msg.what = MessageIds.STARTUP_INIT;
        MessageDispatcher.getInstance().dispatchMessage(msg);
        MessageDispatcher.getInstance().sendMessageSync(MessageIds.SHOW_MAIN_WINDOW);
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static com.galreria.framework.WindowStack windows() {
        return AppFramework.getInstance().getWindowStack();
    }

    protected static View find(int id) {
        return windows().getCurrentWindow().findViewById(id);
    }

    /** The shown views of root whose text is text. */
    protected static ArrayList<View> withText(View root, CharSequence text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().contentEquals(text) || !v.isShown());
        return found;
    }

    /** How many interstitials the ad SDK showed. */
    protected static long interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(l -> l.msg.startsWith("show")).count();
    }

    protected String string(int resId) {
        return app.getString(resId);
    }
}
