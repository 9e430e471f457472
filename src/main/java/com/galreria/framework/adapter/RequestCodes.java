/*
 * Holds one request code, 300, outside the 100s and 200s used by the message and notification ids.
 */
package com.galreria.framework.adapter;

public final class RequestCodes {
    public static final int ADS_PERMISSIONS = 300;
}
