package com.galreria.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A controller of the running activity. It asks the dispatcher for message ids with addRequest;
 * by default a window's exit or back leaves that window, except the root window.
 */
public abstract class BaseController implements WindowCallback, NotificationListener {
    protected final AppFramework activityHolder = AppFramework.getInstance();
    protected final Context context = activityHolder.getActivity();
    protected final WindowStack windowManager = activityHolder.getWindowStack();
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseController.this.handleMessage(msg);
        }
    };

    protected void addRequest(int what) {
        MessageDispatcher.getInstance().register(what, this);
    }

    public void handleMessage(Message msg) {
    }

    public Object handleMessageSync(Message msg) {
        return null;
    }

    @Override
    public void onNotification(Notification notification) {
    }

    @Override
    public void onWindowExit(AbstractWindow window) {
        windowManager.popWindow(window);
    }

    @Override
    public boolean onWindowBackPressed(AbstractWindow window) {
        return windowManager.popWindow(window);
    }

    protected AbstractWindow getCurrentWindow() {
        return windowManager.getCurrentWindow();
    }
}
