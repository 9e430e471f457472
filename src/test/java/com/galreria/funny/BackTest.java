/*
 * Tests what the back key does on the main window. It raises the rate-us dialog at most once an
 * hour, and the dialog's two buttons open the store page or exit. The dialog's frame animation
 * follows its showing and a notification. With the service running, the result depends on AppMode,
 * and on a pushed window back only pops that window.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

import com.galreria.env.AppMode;
import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.funny.scorpion.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

public class BackTest extends FunnyTestBase {

    /**
     * Back must show a dialog without finishing the activity; the cast fails if the latest dialog
     * is not a RateUsDialog.
     */
    private RateUsDialog backForRateDialog() {
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return (RateUsDialog) dialog;
    }

    @Test
    public void rateDialogAtMostOnceAnHourThenBackExits() {
        launchBehindCheck();
        RateUsDialog dialog = backForRateDialog();
        assertEquals(1, withText(dialog.getWindow().getDecorView(), string(R.string.ratting_app)).size());
        assertEquals(string(R.string.yes), ((android.widget.Button) dialog.findViewById(144470)).getText().toString());
        assertEquals(string(R.string.exit), ((android.widget.Button) dialog.findViewById(144471)).getText().toString());

        // The yes button closes the dialog and opens the market page of the app's own package.
        dialog.findViewById(144470).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // an hour and a little later by the wall clock
        FunnyPrefs.setRateUsTime(app, FunnyPrefs.getRateUsTime(app) - 3600001);
        // Moving the stored time back 3,600,001 ms, one millisecond past an hour, lets back show
        // the dialog again. Right after that, the next back is within the hour and finishes the
        // activity.
        backForRateDialog().findViewById(144470).performClick();
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitButtonStopsServiceAndFinishes() {
        launchBehindCheck();
        RateUsDialog dialog = backForRateDialog();
        // Exit closes the dialog, finishes the activity and asks the system to stop FunnyService.
        dialog.findViewById(144471).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(FunnyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void rateAnimationRunsWhileShownAndFollowsItsNotification() throws Exception {
        launchBehindCheck();
        RateUsDialog dialog = backForRateDialog();
        // Reads the private frameAnimation field by reflection to check whether its frames run.
        AnimationDrawable frames = (AnimationDrawable) field(RateUsDialog.class, "frameAnimation").get(dialog);
        assertTrue(frames.isRunning());
        // A RATE_DIALOG_STATE notification with false stops the frames and one with true restarts
        // them; dismissing the dialog stops them too.
        NotificationCenter.getInstance().post(new Notification(NotificationIds.RATE_DIALOG_STATE, false));
        assertFalse(frames.isRunning());
        NotificationCenter.getInstance().post(new Notification(NotificationIds.RATE_DIALOG_STATE, true));
        assertTrue(frames.isRunning());
        dialog.dismiss();
        idle();
        assertFalse(frames.isRunning());
    }

    @Test
    public void backWithServiceRunningFollowsAppMode() throws Exception {
        launchBehindCheck();
        ServiceController<FunnyService> service = Robolectric.buildService(FunnyService.class).create();
        // Sets the static AppMode.enabled flag by reflection and resets it in finally, because the
        // process and its statics outlive this test.
        field(AppMode.class, "enabled").set(null, true);
        try {
            activity.onBackPressed();
            assertTrue(shadowOf(activity).isTaskMovedToBack());
            assertFalse(activity.isFinishing());
        } finally {
            field(AppMode.class, "enabled").set(null, false);
        }
        // With the flag off, back finishes the activity even while the service runs.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        service.destroy();
    }

    @Test
    public void backOnPushedWindowLeavesIt() {
        launchBehindCheck();
        find(R.id.funny_button_setting).performClick();
        idle();
        assertTrue(windows().getCurrentWindow() instanceof SettingsWindow);
        // Back pops the settings window: the main window is current and shown again, and the
        // activity keeps running.
        activity.onBackPressed();
        assertTrue(windows().getCurrentWindow() instanceof MainWindow);
        assertTrue(windows().getCurrentWindow().isShown());
        assertFalse(activity.isFinishing());
    }
}
