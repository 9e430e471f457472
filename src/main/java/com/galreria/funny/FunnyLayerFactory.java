/*
 * Maps a layer type number to a layer: type 3 yields a ScorpionLayer and any other type yields
 * null, which callers must handle.
 */
package com.galreria.funny;

import android.content.Context;

import com.galreria.gl.GLHelper;

public class FunnyLayerFactory {
    public static FunnyLayer createLayer(Context context, GLHelper drawHelper, int type) {
        FunnyLayer layer = null;
        if (type == 3) {
            layer = new ScorpionLayer(context, drawHelper);
        }
        return layer;
    }
}
