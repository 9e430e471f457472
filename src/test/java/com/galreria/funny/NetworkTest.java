/*
 * Tests that the network state receiver turns a connectivity broadcast into one
 * NETWORK_STATE_CHANGED notification carrying a NetworkChangeEvent. It also checks that another
 * action or a null argument posts nothing. Each notification lands in received. Because the event
 * is built on a worker thread, tests poll the main looper until one arrives or time runs out.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.network.receiver.NetworkChangeEvent;
import com.galreria.network.receiver.NetworkStateChangeReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkTest extends FunnyTestBase {
    private final List<Notification> received = new ArrayList<>();

    /**
     * Sets what the shadow ConnectivityManager reports as the active network; null means there is
     * none.
     */
    private void setActiveNetwork(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Broadcasts the action through the application; the snapshot is taken on the worker thread. */
    private void broadcast(String action) throws Exception {
        launch();
        NotificationCenter.getInstance().register(received::add, NotificationIds.NETWORK_STATE_CHANGED);
        app.sendBroadcast(new Intent(action));
        waitForNotification();
    }

    private void waitForNotification() throws Exception {
        // Polls up to 200 rounds of idling plus a 5 ms sleep, about one second, and stops at the
        // first notification. Where none is expected it waits the full span, so a late
        // notification still fails the test.
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void wifiConnectedIsPostedAvailable() throws Exception {
        // A connected wifi network should post an event with type TYPE_WIFI and available true.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, received.size());
        NetworkChangeEvent event = (NetworkChangeEvent) received.get(0).data;
        assertEquals(ConnectivityManager.TYPE_WIFI, event.type);
        assertTrue(event.available);
    }

    @Test
    public void noActiveNetworkIsPostedUnavailable() throws Exception {
        // No active network should post an event with available false.
        setActiveNetwork(null);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals(1, received.size());
        assertFalse(((NetworkChangeEvent) received.get(0).data).available);
    }

    @Test
    public void otherActionOrMissingArgumentPostsNothing() throws Exception {
        launch();
        NotificationCenter.getInstance().register(received::add, NotificationIds.NETWORK_STATE_CHANGED);
        // Calls the receiver directly: a different action, a null intent and a null context should
        // each post nothing.
        NetworkStateChangeReceiver receiver = new NetworkStateChangeReceiver();
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        receiver.onReceive(app, null);
        receiver.onReceive(null, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForNotification();
        assertTrue(received.isEmpty());
    }
}
