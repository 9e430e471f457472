/*
 * Puts up the splash window by sending STARTUP_INIT through MessageDispatcher and follows it on
 * Robolectric's clock. It is hidden 1500 ms after showing and fades out over 500 ms, a non-zero
 * arg1 removes it at once, and a second show restarts the count. The startup chain's delayed start
 * task, run alone, hides a splash still kept for an ad by 8500 ms. A TaskChain stops at a task
 * that does not call setState.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.galreria.ads.AppAdsManager;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.TaskChain;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.funny.splash.SplashWindow;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SplashTest extends FunnyTestBase {
    /**
     * Counts SPLASH_HIDDEN notifications; the observer is registered only after launch, so hides
     * during launch are not counted.
     */
    private int splashHidden;

    private void launchCountingHides() {
        launch();
        NotificationCenter.getInstance().register(n -> splashHidden++, NotificationIds.SPLASH_HIDDEN);
    }

    private static void showSplash() {
        Message msg = Message.obtain();
        msg.what = MessageIds.STARTUP_INIT;
        MessageDispatcher.getInstance().dispatchMessage(msg);
    }

    private static List<View> splashes() {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < windows().getChildCount(); i++) {
            if (windows().getChildAt(i) instanceof SplashWindow) {
                found.add(windows().getChildAt(i));
            }
        }
        return found;
    }

    /** The chain's delayed start task, run as the chain would have run it after its other tasks. */
    private static void runDelayedStartTask() throws Exception {
        // Walks three next links from the chain's head by reflection, so the fourth task runs by
        // itself; a task added ahead of it would make this run a different one.
        TaskChain.Task task = new StartupTaskChain().createTaskChain();
        for (int i = 0; i < 3; i++) {
            task = (TaskChain.Task) field(TaskChain.Task.class, "next").get(task);
        }
        task.execute();
    }

    @Test
    public void splashShowsAboveMainWindowThenFadesOutAfterTimeout() {
        launchCountingHides();
        showSplash();
        MessageDispatcher.getInstance().sendMessageSync(MessageIds.SHOW_MAIN_WINDOW);
        View splash = splashes().get(0);
        // The splash is the stack's last child, so it sits above the MainWindow pushed after it.
        assertEquals(windows().getChildCount() - 1, windows().indexOfChild(splash));
        assertTrue(windows().getCurrentWindow() instanceof MainWindow);
        // At 1499 ms nothing is hidden; one more ms reaches the 1500 ms timeout.
        advance(1499);
        assertEquals(0, splashHidden);
        advance(1);
        assertEquals(1, splashHidden);
        // By then the 500 ms fade has run and the splash has been removed.
        advance(500);
        assertTrue(splash.getAnimation() instanceof AlphaAnimation);
        assertTrue(splashes().isEmpty());
    }

    @Test
    public void hideWithNonZeroArgRemovesAtOnce() {
        launchCountingHides();
        showSplash();
        View splash = splashes().get(0);
        Message hide = Message.obtain();
        hide.what = MessageIds.MSG_HIDE_SPLASH;
        hide.arg1 = 1;
        MessageDispatcher.getInstance().sendMessage(hide);
        idle();
        assertEquals(1, splashHidden);
        // No fade animation was set, so the splash was removed without fading.
        assertNull(splash.getAnimation());
        assertTrue(splashes().isEmpty());
    }

    @Test
    public void secondShowRestartsTheCountdown() {
        launchCountingHides();
        showSplash();
        // Shown again at 1000 ms, the timeout now ends at 2500 ms rather than 1500 ms: at 2000 ms
        // the splash is still up as a single window, and by 3000 ms it has been hidden once.
        advance(1000);
        showSplash();
        advance(1000);
        assertEquals(1, splashes().size());
        assertEquals(0, splashHidden);
        advance(1000);
        assertEquals(1, splashHidden);
    }

    @Test
    public void delayedStartHidesAKeptSplashAfterEightSeconds() throws Exception {
        launchCountingHides();
        // The test relies on this manager, whose splash ad reports shown, to keep the splash past
        // its 1500 ms timeout, so only the delayed start hides it.
        new AppAdsManager(activity) {
            @Override
            public boolean showSplashAd(ViewGroup container) {
                return true;
            }
        };
        showSplash();
        runDelayedStartTask();
        // Still up at 7900 ms; by 8500 ms it has been hidden and its fade has ended.
        advance(7900);
        assertEquals(1, splashes().size());
        advance(600);
        assertEquals(1, splashHidden);
        assertTrue(splashes().isEmpty());
    }

    @Test
    public void splashHiddenCancelsTheDelayedStart() throws Exception {
        launchCountingHides();
        showSplash();
        // Without the ad, the 1500 ms timeout hides the splash and the delayed start hides nothing
        // more, so the count is still 1 at 10 s.
        runDelayedStartTask();
        advance(10000);
        assertEquals(1, splashHidden);
    }

    @Test
    public void chainStopsAtATaskThatDoesNotGoOn() {
        List<String> ran = new ArrayList<>();
        TaskChain chain = new TaskChain() {
            @Override
            public Task createTaskChain() {
                Task first = task("first", ran, true);
                Task second = task("second", ran, false);
                first.setNext(second);
                second.setNext(task("third", ran, true));
                return first;
            }
        };
        // first goes on to second, which does not call setState, so third never runs.
        chain.start();
        assertEquals(List.of("first", "second"), ran);
    }

    private static TaskChain.Task task(String name, List<String> ran, boolean goOn) {
        return new TaskChain.Task() {
            @Override
            public void execute() {
                ran.add(name);
                if (goOn) {
                    // This call is what lets the chain go on to the next task.
                    setState(1, 0);
                }
            }

            @Override
            public int getId() {
                // Any id serves here; the name's hash is enough.
                return name.hashCode();
            }
        };
    }
}
