/*
 * Shows a splash window when a synchronous show request arrives and removes it when a hide message
 * is handled. showWindow adds the window and, unless an ad is shown, schedules a delayed hide
 * message. handleMessage posts SPLASH_HIDDEN and then hides the window, either at once or by a 400
 * ms fade. The animating flag and splashWindow are shared by the fade listener, a 500 ms fallback
 * task and removeWindow, which resets both.
 */
package com.galreria.funny.splash;

import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.galreria.env.AppEnv;
import com.galreria.framework.BaseController;
import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.util.ThreadUtils;

public class SplashController extends BaseController {
    /* 当前正在执行动画 */
    private boolean animating = false;
    /* Splash Page */
    private SplashWindow splashWindow;

    public SplashController() {
        this.addRequest(MessageIds.MSG_HIDE_SPLASH);
        this.addRequest(MessageIds.MSG_SHOW_SPLASH);
    }

    /**
     * Does nothing without a window or while a fade is in progress, so repeated hide messages
     * cannot start a second animation. When fade is false the window is removed at once;
     * otherwise it fades out over 400 ms.
     */
    private void hideWindow(boolean fade) {
        if (animating || splashWindow == null) {
            return;
        }

        if (!fade) {
            removeWindow();
        } else {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(400);
            animation.setFillAfter(true); // 动画执行完毕后View会回到执行前的状态,这里保持隐藏状态
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeWindow();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (splashWindow != null) {
                // Set before the animation starts so that further hide messages return early at
                // the guard above.
                animating = true;
                splashWindow.startAnimation(animation);
            }

            // 处理Splash动画中断导致动画无法结束的问题
            ThreadUtils.postDelayed(2, new Runnable() {
                @Override
                public void run() {
                    if (animating) {
                        removeWindow();
                    }
                }
            }, 500);
        }
    }

    private void removeWindow() {
        // Clearing the flag first stops a pending fallback task from removing a newer window. Both
        // removal paths can reach here, and the null check turns the second call into a no-op.
        animating = false;
        if (splashWindow != null) {
            windowManager.removeWindow(splashWindow);
        }
        splashWindow = null;
    }

    private void scheduleTimeout() {
        // Drops any pending hide so repeated show requests restart the timer: shows at 0 and 1000
        // ms with the 1500 ms delay give a single hide at 2500 ms.
        handler.removeMessages(MessageIds.MSG_HIDE_SPLASH);
        // arg1 is left at 0, so this timed hide fades out.
        Message msg = Message.obtain();
        msg.what = MessageIds.MSG_HIDE_SPLASH;
        int delay = AppEnv.useLongSplashDelay() ? 2000 : 1500;
        handler.sendMessageDelayed(msg, delay);
    }

    private void showWindow() {
        if (splashWindow != null) {
            scheduleTimeout();
        } else {
            splashWindow = new SplashWindow(context, this);
            windowManager.addWindow(splashWindow);
            // When an ad is shown no timeout is armed, so the window stays until another hide
            // message arrives.
            if (!splashWindow.showAds()) {
                scheduleTimeout();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MessageIds.MSG_HIDE_SPLASH) {
            // Posted before hiding, even when hideWindow then returns early.
            Notification request = Notification.obtain(NotificationIds.SPLASH_HIDDEN);
            NotificationCenter.getInstance().post(request);
            hideWindow(msg.arg1 == 0);
        }
    }

    @Override
    public Object handleMessageSync(Message msg) {
        if (MessageIds.MSG_SHOW_SPLASH == msg.what) {
            showWindow();
        }

        return null;
    }
}
