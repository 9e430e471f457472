/*
 * Implements the GLSurfaceView renderer. On creation it sets blending and client arrays for
 * textured 2D quads with a transparent clear. On resize it sets an orthographic projection centred
 * on the surface, and each frame it clears and hands drawing to the callback. The callback must be
 * set before the surface is created, since each stage calls it unchecked.
 */
package com.galreria.gl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Sets up 2D drawing of blended textures over a transparent surface, one unit a pixel, and calls
 * its callback for each stage.
 */
public class GLRenderer implements GLSurfaceView.Renderer {
    public interface Callback {
        void onGLCreated(GL10 gl);

        void onGLChanged(GL10 gl, GLConfig config);

        void onGLDraw(GL10 gl);
    }

    private final GLConfig config = new GLConfig();
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public GLConfig getConfig() {
        return config;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glDisable(GL10.GL_DITHER);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        // Standard alpha blending, so sprite edges mix with what lies beneath.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // A clear colour of zero alpha leaves the surface transparent wherever nothing is drawn.
        gl.glClearColor(0f, 0f, 0f, 0f);
        callback.onGLCreated(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        config.getViewport().setSize(width, height);
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // A 1080 by 1920 surface spans x from -540 to 540 and y from -960 to 960, one unit a
        // pixel, as GLViewport's mapping expects.
        gl.glOrthof(-width / 2f, width / 2f, -height / 2f, height / 2f, -1f, 1f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        callback.onGLChanged(gl, config);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        callback.onGLDraw(gl);
    }
}
