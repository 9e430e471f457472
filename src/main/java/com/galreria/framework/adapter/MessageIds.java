/*
 * Holds the integer ids of messages, 100 through 111, each but IGNORED and SHOW_WEB_PAGE paired
 * with an alias. An alias is declared as the earlier constant, so both names carry one value and a
 * handler switching on one name also catches a sender using the other. Two names of one id can't
 * both be case labels in a single switch, as Java rejects duplicate labels.
 */
package com.galreria.framework.adapter;

/**
 * Message ids. Where a sender and its handler name one message differently, the alias carries the
 * handler's value.
 */
public final class MessageIds {
    public static final int IGNORED = 100;
    public static final int EXIT_FUNNY = 101;
    public static final int EXIT_APP = EXIT_FUNNY;
    public static final int OPEN_EXTERNAL_PAGE = 102;
    public static final int RATE_APP = OPEN_EXTERNAL_PAGE;
    public static final int SHOW_FUNNY_WINDOW = 103;
    public static final int SHOW_MAIN_WINDOW = SHOW_FUNNY_WINDOW;
    public static final int ADS_ACTION = 104;
    public static final int SHOW_AD_SETTINGS = ADS_ACTION;
    public static final int SHOW_SETTINGS = 105;
    public static final int SHOW_SETTINGS_WINDOW = SHOW_SETTINGS;
    public static final int START_FUNNY = 106;
    public static final int START_SERVICE = START_FUNNY;
    public static final int STOP_FUNNY = 107;
    public static final int STOP_SERVICE = STOP_FUNNY;
    public static final int OPEN_ROM_SETTINGS = 108;
    public static final int OPEN_PERMISSION_SETTINGS = OPEN_ROM_SETTINGS;
    public static final int SHOW_WEB_PAGE = 109;
    public static final int MSG_SHOW_SPLASH = 110;
    public static final int STARTUP_INIT = MSG_SHOW_SPLASH;
    public static final int MSG_HIDE_SPLASH = 111;
    public static final int DELAYED_STARTUP = MSG_HIDE_SPLASH;
}
