/*
 * Opens the settings window from the main window's setting button and checks that its radio
 * choices are stored through FunnyPrefs, announced by broadcast and checked again when the window
 * reopens. It also checks that each row starts the expected activity or an interstitial, and that
 * FunnyPrefs reads values outside its choices back as defaults. The window is the stack's current
 * window only once the click has been idled.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import com.galreria.funny.scorpion.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends FunnyTestBase {

    /**
     * Idling lets the window be pushed before the cast; if another window were current, the cast
     * would throw.
     */
    private SettingsWindow openSettings() {
        find(R.id.funny_button_setting).performClick();
        idle();
        return (SettingsWindow) windows().getCurrentWindow();
    }

    private void clickRow(String title) {
        ((View) withText(windows().getCurrentWindow(), title).get(0).getParent()).performClick();
        idle();
    }

    /**
     * Actions of every broadcast the application has sent so far, in send order.
     */
    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    @Test
    public void choicesAreStoredBroadcastAndShownAgain() {
        launchBehindCheck();
        SettingsWindow window = openSettings();
        assertEquals(1, withText(window, string(R.string.settings)).size());
        // rows in the order the window adds them; no tips row on this phone
        assertEquals(0, withText(window, string(R.string.show_tips)).size());
        assertTrue(((RadioButton) withText(window, string(R.string.funny_show_delay_0s)).get(0)).isChecked());
        // The radios' view ids equal the values they store: clicking id 10 below stores a delay of
        // 10 and id 8 a count of 8, so id 4 here is the default count.
        assertTrue(((RadioButton) window.findViewById(4)).isChecked());

        window.findViewById(10).performClick();
        window.findViewById(8).performClick();
        idle();
        assertEquals(10, FunnyPrefs.getShowDelay(app));
        assertEquals(8, FunnyPrefs.getItemNum(app));
        assertTrue(broadcasts().contains("com.mangd.funny.DELAYCHANGED"));
        assertTrue(broadcasts().contains("com.mangd.funny.NUMCHANGED"));

        // the title bar's back leaves for MainWindow, and the change asks for an interstitial
        withText(window, string(R.string.back)).get(0).performClick();
        idle();
        assertTrue(windows().getCurrentWindow() instanceof MainWindow);
        // One interstitial, although both a delay and a count were changed.
        assertEquals(1, interstitialsShown());

        window = openSettings();
        assertTrue(((RadioButton) window.findViewById(10)).isChecked());
        assertTrue(((RadioButton) window.findViewById(8)).isChecked());

        // the 0 s choice stores no delay
        withText(window, string(R.string.funny_show_delay_0s)).get(0).performClick();
        assertEquals(0, FunnyPrefs.getShowDelay(app));
    }

    @Test
    public void rowsOpenTheirPages() {
        launchBehindCheck();
        openSettings();
        clickRow(string(R.string.ratting_app));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        clickRow(string(R.string.privacy_policy));
        assertEquals("http://www.funny-apps.example/privacy-policy/", shadowOf(app).getNextStartedActivity().getDataString());

        clickRow(string(R.string.overlay_permission_denied));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        clickRow(string(R.string.settings_ad));
        // Counts from zero here, since no choice was changed before this row.
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void invalidStoredDelayAndCountReadBackAsDefaults() {
        // Neither 7 nor 3 is an offered choice, so they read back as 0 and 4, the same defaults
        // the window checks on first opening.
        FunnyPrefs.setShowDelay(app, 7);
        FunnyPrefs.setItemNum(app, 3);
        assertEquals(0, FunnyPrefs.getShowDelay(app));
        assertEquals(4, FunnyPrefs.getItemNum(app));
    }
}
