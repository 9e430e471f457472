/*
 * Finds the launcher activity through the package manager and starts it under Robolectric. It then
 * prints the shown view tree, the latest toast if there is one, and whether the activity finished.
 * The print walk goes depth first and skips hidden subtrees.
 */
package com.galreria.funny;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: `mvn -q test -Dtest=StartApp` launches the manifest's launcher activity under
 * Robolectric and prints what it shows. Not part of the test suite.
 */
public class StartApp extends FunnyTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        System.out.println("launching " + launch.getComponent().getClassName());
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before the screen is printed.
        Activity started = Robolectric.buildActivity(type, launch).setup().get();
        idle();
        System.out.println("screen:");
        print(started.getWindow().getDecorView());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println(started.isFinishing() ? "the activity finished: the app exited" : "the app is running");
    }

    /** Each shown view with a text, and each shown window. */
    static void print(View view) {
        // isShown is false for every view under a hidden parent, so returning here skips the whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view.getParent() instanceof com.galreria.framework.WindowStack) {
            System.out.println("  window " + view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
