/*
 * Defines the startup sequence as a chain of tasks. The constructor loads the native security
 * library before the chain is built. Each task marks itself done with setState after its work; the
 * security task does so only when the check passes. The last task sends DELAYED_STARTUP eight
 * seconds after it runs, unless STARTUP_READY is notified first.
 */
package com.galreria.funny;

import android.os.Message;

import com.galreria.ads.admob.R;
import com.galreria.framework.AppSecurity;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.NotificationListener;
import com.galreria.framework.TaskChain;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.util.ThreadUtils;
import com.galreria.utils.ToastUtils;

public class StartupTaskChain extends TaskChain {

    private static class TaskIds {
        /**
         * Static fields initialize in declaration order, so lastId is 1000 before the first nextId
         * call. The pre-increment then makes securityCheckId 1001, notifyId 1002, messageId 1003
         * and delayedStartId 1004, and the two reserved ids 1005 and 1006.
         */
        private static int lastId = 1000;

        public static final int securityCheckId = nextId();
        public static final int notifyId = nextId();
        public static final int messageId = nextId();
        public static final int delayedStartId = nextId();
        public static final int reservedId1 = nextId();
        public static final int reservedId2 = nextId();

        private static final int nextId() {
            lastId++;
            return lastId;
        }
    }

    public StartupTaskChain() {
        try {
            System.loadLibrary("appsecurity");
        } catch (Error e) {
            e.printStackTrace();
            AppSecurity.getInstance().onLoadFailed();
        }
    }

    @Override
    public TaskChain.Task createTaskChain() {
        // security check first, then the message, notify and delayed start tasks in turn.
        TaskChain.Task entry = new SecurityCheckTask();
        TaskChain.Task task = new MessageTask();
        entry.setNext(task);

        TaskChain.Task notifyTask = new NotifyTask();
        task.setNext(notifyTask);

        notifyTask.setNext(new DelayedStartTask());
        return entry;
    }

    private class SecurityCheckTask extends TaskChain.Task {

        @Override
        public void execute() {
            boolean okay = AppSecurity.getInstance().isPassed();

            if (okay) {
                // Only the passing path sets STATE_DONE; on failure the task stays unfinished
                // while the app is told to exit.
                setState(STATE_DONE, 0);
            } else {
                // warn the user and exit
                ToastUtils.showToast(R.string.security_check_failed);
                MessageDispatcher.getInstance().sendMessageSync(MessageIds.EXIT_APP);
            }
        }

        @Override
        public int getId() {
            return StartupTaskChain.TaskIds.securityCheckId;
        }
    }

    private class MessageTask extends TaskChain.Task {

        @Override
        public void execute() {
            Message msg = Message.obtain();
            msg.what = MessageIds.STARTUP_INIT;
            // Hands an obtained Message carrying STARTUP_INIT to dispatchMessage, instead of
            // calling sendMessage with a bare id.
            MessageDispatcher.getInstance().dispatchMessage(msg);
            setState(STATE_DONE, 0);
        }

        @Override
        public int getId() {
            return StartupTaskChain.TaskIds.messageId;
        }
    }

    private class NotifyTask extends TaskChain.Task {

        @Override
        public void execute() {
            MessageDispatcher.getInstance().sendMessageSync(MessageIds.SHOW_MAIN_WINDOW);
            setState(STATE_DONE, 0);
        }

        @Override
        public int getId() {
            return StartupTaskChain.TaskIds.notifyId;
        }
    }

    private class DelayedStartTask extends TaskChain.Task implements NotificationListener {

        private Runnable startRunnable = new Runnable() {

            @Override
            public void run() {
                MessageDispatcher.getInstance().sendMessage(MessageIds.DELAYED_STARTUP);
            }
        };

        public DelayedStartTask() {
            // Registration happens when the chain is built, before execute runs, so STARTUP_READY
            // can be received from that point on.
            NotificationCenter.getInstance().register(this, NotificationIds.STARTUP_READY);
        }

        @Override
        public void execute() {
            // Marks itself done right after posting, so the chain does not wait the 8000 ms; the
            // DELAYED_STARTUP message follows later unless it is cancelled.
            ThreadUtils.postDelayed(2, this.startRunnable, 8000L);
            setState(STATE_DONE, 0);
        }

        @Override
        public int getId() {
            return StartupTaskChain.TaskIds.delayedStartId;
        }


        @Override
        public void onNotification(Notification notification) {
            if (notification.id == NotificationIds.STARTUP_READY) {
                // Cancels the pending fallback and stops listening. If the notification arrives
                // before execute, nothing is pending yet, and the later post still goes ahead.
                ThreadUtils.removeCallbacks(this.startRunnable);
                NotificationCenter.getInstance().unregister(this, NotificationIds.STARTUP_READY);
            }
        }
    }
}
