// Stand-in for Minecraft 1.20.1's VertexConsumer: takes vertex data and draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /**
     * Defaults ignore every value; Minecraft's implementations write them to buffers.
     */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_85969_(int light) { return this; }
    default void m_5752_() {}
}
