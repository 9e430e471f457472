package com.galreria.framework;

/**
 * What a window tells its controller: the title bar's back (exit) and the back key.
 */
public interface WindowCallback {
    void onWindowExit(AbstractWindow window);

    boolean onWindowBackPressed(AbstractWindow window);
}
