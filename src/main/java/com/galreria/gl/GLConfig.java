/*
 * Holds the viewport and two direct float buffers of eight floats each, enough for four x,y pairs
 * that GL10 pointer calls read.
 */
package com.galreria.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL state a renderer shares with its layers. Buffers are refilled per draw call, on the GL
 * thread.
 */
public class GLConfig implements GLHelper {
    private final GLViewport viewport = new GLViewport();
    private final FloatBuffer vertexBuffer = newFloatBuffer(8);
    private final FloatBuffer texCoordBuffer = newFloatBuffer(8);

    private static FloatBuffer newFloatBuffer(int floats) {
        // GL reads direct buffers in native byte order, at 4 bytes a float.
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    @Override
    public GLViewport getViewport() {
        return viewport;
    }

    @Override
    public FloatBuffer getVertexBuffer(float width, float height) {
        float x = width / 2f;
        float y = height / 2f;
        vertexBuffer.clear();
        // Each call overwrites the one buffer, so it must reach GL before the next quad is asked
        // for; 64 by 32 gives -32,16, -32,-16, 32,-16 and 32,16.
        vertexBuffer.put(new float[]{-x, y, -x, -y, x, -y, x, y});
        vertexBuffer.position(0);
        return vertexBuffer;
    }

    @Override
    public FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }
}
