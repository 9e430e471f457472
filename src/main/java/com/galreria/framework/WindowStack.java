package com.galreria.framework;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The activity's windows: a root window, windows pushed above it (only the top one shows) and
 * plain views added above all of them, such as the splash.
 */
public class WindowStack extends FrameLayout {
    /** The state a window gets when it is left. */
    public static final int STATE_LEFT = 4;
    private final ArrayList<AbstractWindow> windows = new ArrayList<>();

    public WindowStack(Context context) {
        super(context);
    }

    public void setRootWindow(AbstractWindow window) {
        for (AbstractWindow w : windows) {
            removeView(w);
        }
        windows.clear();
        windows.add(window);
        addView(window, 0);
    }

    public AbstractWindow getRootWindow() {
        return windows.isEmpty() ? null : windows.get(0);
    }

    public AbstractWindow getCurrentWindow() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    public void pushWindow(AbstractWindow window) {
        pushWindow(window, false);
    }

    public void pushWindow(AbstractWindow window, boolean animate) {
        AbstractWindow below = getCurrentWindow();
        if (below != null) {
            below.setVisibility(View.GONE);
        }
        addView(window, windows.size());
        windows.add(window);
        if (animate) {
            window.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
    }

    /** Leaves a pushed window; the root window stays. Returns whether it was left. */
    public boolean popWindow(AbstractWindow window) {
        if (window == getRootWindow() || !windows.remove(window)) {
            return false;
        }
        removeView(window);
        getCurrentWindow().setVisibility(View.VISIBLE);
        window.onWindowStateChange(STATE_LEFT);
        return true;
    }

    public void addWindow(View view) {
        addView(view);
    }

    public void removeWindow(View view) {
        removeView(view);
    }

    /** The back key goes to the current window's controller. */
    public void onBackPressed() {
        AbstractWindow current = getCurrentWindow();
        if (current != null) {
            current.onBackPressed();
        }
    }
}
