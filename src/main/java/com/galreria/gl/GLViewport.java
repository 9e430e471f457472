package com.galreria.gl;

/**
 * The surface size, and screen pixels (origin top-left, y down) mapped to GL coordinates (origin
 * at the centre, y up, one unit a pixel).
 */
public class GLViewport {
    private int width;
    private int height;

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float toGLX(float x) {
        return x - width / 2f;
    }

    public float toGLY(float y) {
        return height / 2f - y;
    }

    public float getZ() {
        return 0f;
    }
}
