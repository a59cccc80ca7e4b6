// Stand-in for Minecraft 1.20.1's ChunkSource: here only the holder of the light engine.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.lighting.LevelLightEngine;

public class ChunkSource {
    private final LevelLightEngine light = new LevelLightEngine();

    public LevelLightEngine m_7827_() { return light; }
}
