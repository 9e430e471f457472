/*
 * Adapts a GLRenderer to the GL surface and owns the drawing layer. start builds a fresh layer,
 * each frame callback draws the layer if one exists, and stop clears it and drops it. Settings
 * reloads go to the current layer and are skipped while there is none.
 */
package com.galreria.funny;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.galreria.gl.GLConfig;
import com.galreria.gl.GLRenderer;

import javax.microedition.khronos.opengles.GL10;

public class FunnyRenderer implements GLRenderer.Callback {

    private FunnyLayer layer;
    private GLConfig glConfig;
    private GLRenderer glRenderer;
    private Context context;

    public FunnyRenderer(Context context) {
        this.context = context;
        this.glRenderer = new GLRenderer();
        this.glRenderer.setCallback(this);
        this.glConfig = this.glRenderer.getConfig();
    }

    public void start() {
        // Called from onAttachedToWindow, so each attach builds a new layer from the factory.
        this.layer = FunnyLayerFactory.createLayer(this.context, this.glConfig, 3);
        this.layer.start();
    }

    public void stop() {
        if (layer != null) {
            layer.clear();
        }

        // Setting the field to null makes later draw and reloadSettings calls do nothing until
        // start runs again.
        layer = null;
    }

    public GLSurfaceView.Renderer getRenderer() {
        return this.glRenderer;
    }


    @Override
    public void onGLCreated(GL10 gl) {

    }

    @Override
    public void onGLChanged(GL10 gl, GLConfig config) {

    }

    @Override
    public void onGLDraw(GL10 gl) {
        if (this.layer != null) {
            this.layer.draw(gl);
        }
    }

    public void reloadSettings() {
        if (this.layer != null) {
            this.layer.reloadSettings();
        }
    }
}
