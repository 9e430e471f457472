/*
 * Identifies which vendor Android ROM the device runs. It uses Build.MANUFACTURER, MODEL and
 * FINGERPRINT, plus system properties read by running getprop. detectRom does the work once and
 * sets at most one of the static flags. Each isX query calls detectRom first, so the first query
 * triggers detection and later queries only read the cached flags. getRomName and isKnownRom
 * combine the flags, and isMiuiV10 also parses the MIUI version name saved during detection.
 */
package com.galreria.funny;

import android.os.Build;
import android.util.Log;

import com.galreria.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {

    private static final String DEBUG_TAG = "RomUtils";
    private static final String EMUI_PROP = "ro.build.version.emui";
    private static final String VIVO_PROP = "ro.vivo.os.version";
    private static final String OPPO_PROP = "ro.build.version.opporom";
    private static final String MIUI_PROP = "ro.miui.ui.version.name";
    private static final String FLYME_PROP = "ro.build.display.id";
    private static final String SMARTISAN_PROP = "ro.smartisan.version";
    private static final String LETV_PROP = "ro.letv.eui";

    public static boolean isMiui() {
        detectRom();
        return isMiui;
    }

    /**
     * Parses the major version out of the MIUI version name. It lowercases the name, takes the
     * text after the first 'v', keeps the part before the first dot, converts it with
     * StringUtils.toInt and compares the result with 10. Example: "V12.5" gives "12.5", then "12",
     * so the result is true; "V9" gives 9, so the result is false. A name with no 'v' returns
     * false, as does a device matched as MIUI by manufacturer alone whose property was empty.
     */
    public static boolean isMiuiV10() {
        detectRom();

        if (isMiui && StringUtils.isNotEmpty(miuiVersionName)) {
            String versionName = miuiVersionName.toLowerCase();
            int index = versionName.indexOf("v");

            if (index >= 0) {
                String majorUnit = versionName.substring((index + 1));

                if (majorUnit == null) {
                    return false;
                }

                // the string like 10.3.1
                String majorNumber = majorUnit;

                if (majorUnit.contains(".")) {
                    // integer part.
                    String[] fields = majorNumber.split("\\.");
                    majorNumber = fields[0];
                }

                int version = StringUtils.toInt(majorNumber);
                return (version >= 10);
            }
        }

        return false;
    }

    public static boolean isEmui() {
        detectRom();
        return isEmui;
    }

    public static boolean isVivo() {
        detectRom();
        return isVivo;
    }

    public static boolean isOppo() {
        detectRom();
        return isOppo;
    }

    public static boolean isFlyme() {
        detectRom();
        return isFlyme;
    }

    public static boolean isSmartisan() {
        detectRom();
        return isSmartisan;
    }

    public static boolean is360() {
        detectRom();
        return is360;
    }

    public static boolean isLetv() {
        detectRom();
        return isLetv;
    }

    public static boolean isLenovo() {
        detectRom();
        return isLenovo;
    }

    public static boolean isCoolpad() {
        detectRom();
        return isCoolpad;
    }

    public static boolean isZte() {
        detectRom();
        return isZte;
    }

    /**
     * Runs getprop with the property name and returns the first line of output, or null when the
     * command fails with IOException. The reader and the process are released in the finally block
     * whenever they were created.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;

        try {
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.w(DEBUG_TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.w(DEBUG_TAG, "Exception while closing InputStream", e);
                }
            }
            if (p != null) {
                p.destroy();
            }
        }

        return line;
    }

    /**
     * The checks run in a different order from detectRom, but detection sets at most one flag, so
     * the name is the same either way.
     */
    public static String getRomName() {
        if (isMiui()) {
            return "MIUI";
        }

        if (isEmui()) {
            return "EMUI";
        }

        if (isVivo()) {
            return "VIVO";
        }

        if (isOppo()) {
            return "OPPO";
        }

        if (isFlyme()) {
            return "FLYME";
        }

        if (isSmartisan()) {
            return "SMARTISAN";
        }

        if (is360()) {
            return "QIKU";
        }

        if (isLetv()) {
            return "LETV";
        }

        if (isLenovo()) {
            return "LENOVO";
        }

        if (isZte()) {
            return "ZTE";
        }

        if (isCoolpad()) {
            return "COOLPAD";
        }

        return "UNKNOWN";
    }

    /**
     * True when detection matched any ROM except Smartisan, whose flag is not tested here.
     */
    public static boolean isKnownRom() {
        return isMiui() || isEmui() || isFlyme() || is360() || isOppo() || isVivo() || isLetv() || isZte() || isLenovo() || isCoolpad();
    }

    /**
     * Cached results of detectRom: only the ROM that matched first is true, and all the others
     * stay false.
     */
    private static boolean isMiui = false;
    // emui: huawei rom
    private static boolean isEmui = false;
    private static boolean isVivo = false;
    private static boolean isOppo = false;
    private static boolean isFlyme = false;
    private static boolean isSmartisan = false;
    private static boolean isLetv = false;
    private static boolean isLenovo = false;
    private static boolean is360 = false;
    private static boolean isCoolpad = false;
    private static boolean isZte = false;
    // miui version name
    private static String miuiVersionName;

    /**
     * Detects the ROM once; the checks stop at the first match.
     */
    public static void detectRom() {
        // initialized is set before probing begins, so detection runs at most once even though
        // most paths end with an early return.
        if (!initialized) {
            initialized = true;
            String manufacturer = Build.MANUFACTURER;

            // Null build strings become empty, so the contains checks below simply fail instead of
            // throwing.
            if (manufacturer == null) {
                manufacturer = "";
            }

            manufacturer = manufacturer.toLowerCase();

            String model = Build.MODEL;

            if (model == null) {
                model = "";
            }

            model = model.toLowerCase();
            String fingerPrint = Build.FINGERPRINT;

            if (fingerPrint == null) {
                fingerPrint = "";
            }

            fingerPrint = fingerPrint.toLowerCase();

            // Each step matches either on a vendor system property being non-empty or on a
            // lowercase manufacturer substring. It returns as soon as one step matches, so the
            // order decides ties: a device that has both the EMUI property and a xiaomi
            // manufacturer is reported as EMUI only.
            isEmui = StringUtils.isNotEmpty(getSystemProperty(EMUI_PROP)) || manufacturer.contains("huawei");

            if (isEmui) {
                Log.i(DEBUG_TAG, "sIsEMUI : " + isEmui);
                return;
            }

            isOppo = StringUtils.isNotEmpty(getSystemProperty(OPPO_PROP)) || manufacturer.contains("oppo");

            if (isOppo) {
                Log.i(DEBUG_TAG, "sIsOPPO : " + isOppo);
                return;
            }

            isVivo = StringUtils.isNotEmpty(getSystemProperty(VIVO_PROP)) || manufacturer.contains("vivo");

            if (isVivo) {
                Log.i(DEBUG_TAG, "sIsVIVO : " + isVivo);
                return;
            }

            // The raw property is kept for isMiuiV10. It is read only when the EMUI, OPPO and vivo
            // checks have all failed, so on devices matched earlier it stays null.
            miuiVersionName = getSystemProperty(MIUI_PROP);
            isMiui = StringUtils.isNotEmpty(miuiVersionName) || manufacturer.contains("xiaomi");

            if (isMiui) {
                Log.i(DEBUG_TAG, "sIsMIUI : " + isMiui);
                return;
            }

            String flymeDisplay = getSystemProperty(FLYME_PROP);
            // ro.build.display.id is a standard property, so being non-empty is not enough: its
            // text must contain FLYME in any case, or the manufacturer must be meizu.
            isFlyme = (StringUtils.isNotEmpty(flymeDisplay) && flymeDisplay.toUpperCase().contains("FLYME")) || manufacturer.contains("meizu");

            if (isFlyme) {
                Log.i(DEBUG_TAG, "sIsFlyMe : " + isFlyme);
                return;
            }

            is360 = manufacturer.contains("qiku") || manufacturer.contains("360");

            if (is360) {
                Log.i(DEBUG_TAG, "sIs360 : " + is360);
                return;
            }

            // Nubia devices count as ZTE, and both the manufacturer and the fingerprint are
            // searched.
            boolean isNubia = manufacturer.contains("nubia") || fingerPrint.contains("nubia");
            boolean isZteMaker = manufacturer.contains("zte") || fingerPrint.contains("zte");
            isZte = isNubia || isZteMaker;

            if (isZte) {
                Log.i(DEBUG_TAG, "sIsZTE : " + isZte);
                return;
            }

            isLenovo = StringUtils.isNotEmpty(getSystemProperty("ro.lenovo.lvp.version")) || manufacturer.contains("lenovo");

            if (isLenovo) {
                Log.i(DEBUG_TAG, "sIsLenovo : " + isLenovo);
                return;
            }

            // Coolpad is the only check that also looks at the model string.
            isCoolpad = manufacturer.contains("coolpad") || model.contains("coolpad") || fingerPrint.contains("coolpad");

            if (isCoolpad) {
                Log.i(DEBUG_TAG, "sIsCoolpad : " + isCoolpad);
                return;
            }

            isSmartisan = StringUtils.isNotEmpty(getSystemProperty(SMARTISAN_PROP)) || manufacturer.contains("smartisan");

            if (isSmartisan) {
                Log.i(DEBUG_TAG, "sIsSmartisan : " + isSmartisan);
                return;
            }

            isLetv = StringUtils.isNotEmpty(getSystemProperty(LETV_PROP)) || manufacturer.contains("letv");

            if (isLetv) {
                Log.i(DEBUG_TAG, "sIsLetv : " + isLetv);
                return;
            }
        }
    }

    /**
     * Declared after detectRom but initialized with the class, before any static method runs.
     */
    private static boolean initialized = false;
}
