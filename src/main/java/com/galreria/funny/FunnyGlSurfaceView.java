/*
 * Hosts the OpenGL surface that draws the FunnyRenderer scene, optionally as a translucent layer
 * placed above the window's own content. Attaching to a window starts the renderer's layer, and
 * detaching clears it, so there is drawing content only while the view is attached.
 */
package com.galreria.funny;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public class FunnyGlSurfaceView extends GLSurfaceView {

    private FunnyRenderer renderer;

    public FunnyGlSurfaceView(Context context) {
        this(context, true);
    }

    public FunnyGlSurfaceView(Context context, boolean translucent) {
        super(context);

        if (translucent) {
            this.setZOrderOnTop(true);
            SurfaceHolder holder = this.getHolder();
            holder.setFormat(PixelFormat.TRANSLUCENT);
        }

        // Asks for 8 bits per RGBA channel, which gives the alpha the translucent format needs, a
        // 16-bit depth buffer and no stencil buffer.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        this.renderer = new FunnyRenderer(this.getContext());
        this.setRenderer(this.renderer.getRenderer());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.renderer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.renderer.stop();
    }

    public void reloadSettings() {
        this.renderer.reloadSettings();
    }
}
