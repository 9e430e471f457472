package com.galreria.util;

/**
 * Stand-in: the app's asset cipher is not part of this code, and its assets here are plain files.
 * decrypt hands the bytes back unchanged; it decodes nothing.
 */
public class CipherUtils {
    public static final String KEY = "";

    public static byte[] decrypt(byte[] data, String key) {
        return data;
    }
}
