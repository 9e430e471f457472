package com.galreria.gl;

import java.nio.FloatBuffer;

/**
 * What a layer draws with: the viewport, a quad's vertices and the shared texture coordinates.
 */
public interface GLHelper {
    GLViewport getViewport();

    /** A quad of width by height about the origin: top-left, bottom-left, bottom-right, top-right. */
    FloatBuffer getVertexBuffer(float width, float height);

    /** The shared buffer of four x,y texture coordinates. */
    FloatBuffer getTexCoordBuffer();
}
