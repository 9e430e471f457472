package com.galreria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galreria.framework.AppFramework;

/**
 * The network state, read from the ConnectivityManager of the application context, or from the
 * cached state while one is set.
 */
public class NetworkUtil {
    /** A snapshot of the network state. */
    public static class NetworkState {
        public NetworkInfo activeNetworkInfo;
        public boolean networkAvailable;
        public int networkType = -1;
        public int networkSubtype = -1;
        public String accessPointName;
        public boolean roaming;
    }

    private static volatile NetworkState cachedState;

    public static void setCachedState(NetworkState state) {
        cachedState = state;
    }

    public static NetworkInfo readActiveNetworkInfo() {
        NetworkState state = cachedState;
        if (state != null) {
            return state.activeNetworkInfo;
        }
        ConnectivityManager cm = (ConnectivityManager) AppFramework.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    /** The cached state, else the state read now. */
    private static NetworkState current() {
        NetworkState state = cachedState;
        if (state == null) {
            state = new NetworkState();
            NetworkInfo info = readActiveNetworkInfo();
            state.activeNetworkInfo = info;
            if (info != null) {
                state.networkAvailable = info.isConnected();
                state.networkType = info.getType();
                state.networkSubtype = info.getSubtype();
                state.accessPointName = info.getExtraInfo();
                state.roaming = info.isRoaming();
            }
        }
        return state;
    }

    public static boolean isNetworkAvailable() {
        return current().networkAvailable;
    }

    public static int getNetworkType() {
        return current().networkType;
    }

    public static int getNetworkSubtype() {
        return current().networkSubtype;
    }

    /** The access point name of a mobile connection, else null. */
    public static String getAccessPointName() {
        return current().accessPointName;
    }

    public static boolean isRoaming() {
        return current().roaming;
    }
}
