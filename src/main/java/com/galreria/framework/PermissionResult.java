package com.galreria.framework;

/**
 * A runtime permission request's answer, as the activity received it.
 */
public class PermissionResult {
    public final int requestCode;
    public final int[] grantResults;

    public PermissionResult(int requestCode, int[] grantResults) {
        this.requestCode = requestCode;
        this.grantResults = grantResults;
    }
}
