/*
 * Sends SHOW_WEB_PAGE with a WebPageInfo and checks that the pushed WebPageWindow shows the title,
 * loads the url with JavaScript enabled and leaves on back; a message carrying any other object
 * leaves MainWindow current.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;
import android.webkit.WebView;

import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;

import org.junit.Test;

public class WebPageTest extends FunnyTestBase {

    /**
     * Idling after sending lets the dispatcher handle the message before the test looks at the
     * windows.
     */
    private static void sendWebPage(Object obj) {
        Message msg = Message.obtain();
        msg.what = MessageIds.SHOW_WEB_PAGE;
        msg.obj = obj;
        MessageDispatcher.getInstance().sendMessage(msg);
        idle();
    }

    @Test
    public void webPageWindowShowsTitleAndLoadsUrlAndBackLeavesIt() {
        launchBehindCheck();
        WebPageInfo info = new WebPageInfo();
        info.title = "Help";
        info.url = "file:///android_asset/help.html";
        sendWebPage(info);
        WebPageWindow window = (WebPageWindow) windows().getCurrentWindow();
        assertEquals(1, withText(window, "Help").size());
        // The WebView is the first child of the window's base layer.
        WebView webView = (WebView) window.getBaseLayer().getChildAt(0);
        assertEquals(info.url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        activity.onBackPressed();
        assertTrue(windows().getCurrentWindow() instanceof MainWindow);
    }

    @Test
    public void webPageMessageWithOtherObjIsIgnored() {
        launchBehindCheck();
        // A String rather than a WebPageInfo, so no window is pushed.
        sendWebPage("Help");
        assertTrue(windows().getCurrentWindow() instanceof MainWindow);
    }
}
