/*
 * Tests RomUtils' ROM detection from Build fields, its MIUI major-version check, and the tips
 * dialog some ROMs get, both on Start and from the settings window's tips row. Detection results
 * live in RomUtils' static boolean fields. resetProcessState clears them, so the case loop calls
 * it before each case.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galreria.funny.scorpion.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

public class RomTest extends FunnyTestBase {

    @Test
    public void romIsDetectedInOrderFromBuild() throws Exception {
        // Each row is manufacturer, fingerprint and expected name. The mixed row expects the name
        // that is checked earlier. The last row expects a match from the fingerprint, since its
        // manufacturer matches no row above.
        String[][] cases = {{"vivo", "", "VIVO"}, {"OPPO", "", "OPPO"}, {"Xiaomi", "", "MIUI"}, {"samsung", "", "UNKNOWN"},
                {"oppo-vivo", "", "OPPO"}, {"Lenovo", "nubia/nx/1", "ZTE"}};
        for (String[] c : cases) {
            resetProcessState();
            ShadowBuild.setManufacturer(c[0]);
            ShadowBuild.setFingerprint(c[1]);
            assertEquals(c[0], c[2], RomUtils.getRomName());
            // isKnownRom should be false only for UNKNOWN and SMARTISAN; among these rows that is
            // just the UNKNOWN one.
            assertEquals(!c[2].equals("UNKNOWN") && !c[2].equals("SMARTISAN"), RomUtils.isKnownRom());
        }
    }

    @Test
    public void miuiV10ParsesTheMajorVersion() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        // With no version name set, the check is false.
        assertFalse(RomUtils.isMiuiV10());
        // A V or v followed by a major of 10 or more counts, so v10.3.1 gives 10. V9, a
        // non-numeric major or a missing V does not count.
        String[][] cases = {{"V10", "true"}, {"v10.3.1", "true"}, {"V11", "true"}, {"V9", "false"}, {"Vx", "false"}, {"10", "false"}};
        for (String[] c : cases) {
            field(RomUtils.class, "miuiVersionName").set(null, c[0]);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), RomUtils.isMiuiV10());
        }
    }

    private Dialog tipsDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, withText(dialog.getWindow().getDecorView(), string(R.string.show_tips)).size());
        return dialog;
    }

    @Test
    public void vivoStartShowsTipsOnceAndYesOpensVivoPermissions() {
        ShadowBuild.setManufacturer("vivo");
        launchBehindCheck();
        ShadowSettings.setCanDrawOverlays(true);
        find(R.id.funny_button_start).performClick();
        idle();
        Dialog dialog = tipsDialog();
        assertEquals(1, withText(dialog.getWindow().getDecorView(), string(R.string.show_tips_for_vivo)).size());
        // Yes closes the dialog and opens the ROM's permission manager.
        dialog.findViewById(144470).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.vivo.permissionmanager", opened.getComponent().getPackageName());

        // the service was never run here, so Start starts again: tips are off now
        find(R.id.funny_button_start).performClick();
        idle();
        // No newer dialog appears, so the tips were shown only once.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void oppoSettingsTipsRowShowsOppoTips() {
        ShadowBuild.setManufacturer("OPPO");
        launchBehindCheck();
        // The settings window's tips row is the parent of the show_tips text view; clicking that
        // row shows the tips dialog for the detected ROM.
        find(R.id.funny_button_setting).performClick();
        idle();
        ((android.view.View) withText(windows().getCurrentWindow(), string(R.string.show_tips)).get(0).getParent()).performClick();
        Dialog dialog = tipsDialog();
        assertEquals(1, withText(dialog.getWindow().getDecorView(), string(R.string.show_tips_for_oppo)).size());
    }
}
