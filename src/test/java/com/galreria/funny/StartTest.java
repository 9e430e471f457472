/*
 * Launches the app with its security check refused and with it passed. A refused check leaves a
 * toast, finishes the activity and pushes no window. Behind the check, MainWindow is both root and
 * current and shows its start, rate and setting buttons.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galreria.funny.scorpion.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends FunnyTestBase {

    @Test
    public void refusedSecurityCheckShowsToastAndExits() {
        launch();
        assertEquals(string(R.string.security_check_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // nothing of the chain ran after the check: no splash, no main window
        assertEquals(0, windows().getChildCount());
    }

    @Test
    public void behindTheCheckMainWindowIsRootWithItsButtons() {
        launchBehindCheck();
        assertTrue(windows().getRootWindow() instanceof MainWindow);
        // Root equal to current means no window was pushed above MainWindow.
        assertEquals(windows().getRootWindow(), windows().getCurrentWindow());
        FunnyButton start = (FunnyButton) find(R.id.funny_button_start);
        assertEquals(string(R.string.start), start.getText().toString());
        assertTrue(find(R.id.funny_button_rate_us).isShown());
        assertTrue(find(R.id.funny_button_setting).isShown());
    }
}
