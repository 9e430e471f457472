package com.galreria.framework;

import android.os.Message;
import android.util.SparseArray;

/**
 * Routes a message id to the controller that asked for it: sendMessage through the controller's
 * main-looper handler to handleMessage, sendMessageSync and dispatchMessage at once to
 * handleMessageSync. An id nobody asked for is dropped.
 */
public class MessageDispatcher {
    private static final MessageDispatcher instance = new MessageDispatcher();
    private final SparseArray<BaseController> controllers = new SparseArray<>();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    synchronized void register(int what, BaseController controller) {
        controllers.put(what, controller);
    }

    private synchronized BaseController find(int what) {
        return controllers.get(what);
    }

    public void sendMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        sendMessage(msg);
    }

    public void sendMessage(Message msg) {
        BaseController controller = find(msg.what);
        if (controller != null) {
            controller.handler.sendMessage(msg);
        }
    }

    public Object sendMessageSync(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return dispatchMessage(msg);
    }

    public Object dispatchMessage(Message msg) {
        BaseController controller = find(msg.what);
        return controller != null ? controller.handleMessageSync(msg) : null;
    }
}
