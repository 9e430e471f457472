package com.galreria.framework;

import android.util.Log;

/**
 * Runs tasks one after another: a task that sets state done (1) runs the next one; a task that
 * never does stops the chain there.
 */
public abstract class TaskChain {
    public static final int STATE_DONE = 1;

    public abstract Task createTaskChain();

    public void start() {
        createTaskChain().execute();
    }

    public abstract static class Task {
        private Task next;

        public abstract void execute();

        public abstract int getId();

        public void setNext(Task next) {
            this.next = next;
        }

        public void setState(int state, int result) {
            Log.d("TaskChain", "task " + getId() + " state " + state + " result " + result);
            if (state == STATE_DONE && next != null) {
                next.execute();
            }
        }
    }
}
