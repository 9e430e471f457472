package com.galreria.network.receiver;

/**
 * NETWORK_STATE_CHANGED's data: the active network's type (-1 for none) and whether it is
 * connected.
 */
public class NetworkChangeEvent {
    public final int type;
    public final boolean available;

    public NetworkChangeEvent(int type, boolean available) {
        this.type = type;
        this.available = available;
    }
}
