/*
 * Turns connectivity-change broadcasts into NETWORK_STATE_CHANGED notifications. Network details
 * are read into a snapshot on the background thread. The callback then sets that snapshot as
 * NetworkUtil's cached state, posts the network type and availability, and clears the cache again.
 */
package com.galreria.network.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galreria.framework.Notification;
import com.galreria.framework.NotificationCenter;
import com.galreria.framework.adapter.NotificationIds;
import com.galreria.util.NetworkUtil;
import com.galreria.util.ThreadUtils;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null context or intent, is ignored.
        if (context != null && intent != null
                && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // Final so that the background reader and the callback share one snapshot object.
            final NetworkUtil.NetworkState info = new NetworkUtil.NetworkState();
            ThreadUtils.postWithCallback(ThreadUtils.THREAD_BACKGROUND, new Runnable() {
                @Override
                public void run() {
                    info.activeNetworkInfo = NetworkUtil.readActiveNetworkInfo();
                    info.networkAvailable = NetworkUtil.isNetworkAvailable();
                    info.networkType = NetworkUtil.getNetworkType();
                    info.networkSubtype = NetworkUtil.getNetworkSubtype();
                    info.accessPointName = NetworkUtil.getAccessPointName();
                    info.roaming = NetworkUtil.isRoaming();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // notify with the snapshot taken above, then drop it again
                    NetworkUtil.setCachedState(info);
                    notifyNetworkStateChanged();
                    NetworkUtil.setCachedState(null);
                }
            });
        }
    }

    private static void notifyNetworkStateChanged() {
        // Only the type and availability go into the event; the other snapshot fields are not
        // carried.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        int networkType = NetworkUtil.getNetworkType();
        NetworkChangeEvent info = new NetworkChangeEvent(networkType, networkAvailable);
        Notification notification = new Notification(NotificationIds.NETWORK_STATE_CHANGED, info);
        NotificationCenter.getInstance().post(notification);
    }
}
