package com.galreria.framework;

import android.content.Context;

/**
 * A window of the stack, with a title layer unless noTitle. The title bar's back exits it, the
 * back key is handed to its controller.
 */
public abstract class AbstractWindow extends BaseWindow {

    public AbstractWindow(Context context, WindowCallback callback) {
        this(context, callback, false);
    }

    public AbstractWindow(Context context, WindowCallback callback, boolean noTitle) {
        super(context, callback, noTitle ? LayerMode.ONLY_USE_BASE_LAYER : LayerMode.USE_TITLE_LAYER, true);
    }

    @Override
    protected void onTitleBack() {
        callback.onWindowExit(this);
    }

    public void onBackPressed() {
        callback.onWindowBackPressed(this);
    }
}
