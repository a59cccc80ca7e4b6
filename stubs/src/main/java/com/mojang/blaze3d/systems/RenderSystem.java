// Stand-in for Minecraft 1.20.1's RenderSystem: render state calls that change nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /**
     * These do nothing, where Minecraft's RenderSystem changes GL state.
     */
    public static void depthMask(boolean write) {}
    public static void enablePolygonOffset() {}
    public static void disablePolygonOffset() {}
    public static void polygonOffset(float factor, float units) {}
}
