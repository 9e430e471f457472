/*
 * Holds the context, the GL helper and the viewport read once from that helper in the constructor,
 * plus a four-corner texture-coordinate array; draw is the one method a subclass must supply.
 */
package com.galreria.funny;

import android.content.Context;

import com.galreria.gl.GLHelper;
import com.galreria.gl.GLViewport;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for a GL layer drawn every frame. start, clear and reloadSettings do nothing unless
 * overridden.
 */
public abstract class FunnyLayer {
    protected GLHelper drawHelper;
    protected GLViewport viewport;
    protected Context context;
    /**
     * One array per layer, not per sprite: ScorpionLayer rewrites all eight values for each sprite
     * before copying them into the texture buffer.
     */
    protected final float[] texCoords = new float[]{
            0.0F, 0.0F,
            0.0F, 1.0F,
            1.0F, 1.0F,
            1.0F, 0.0F
    };

    public FunnyLayer(Context context, GLHelper drawHelper) {
        this.context = context;
        this.drawHelper = drawHelper;
        this.viewport = drawHelper.getViewport();
    }

    public abstract void draw(GL10 gl);

    public void start() {
    }

    public void clear() {
    }

    public void reloadSettings() {
    }
}
