// Stand-in for Minecraft 1.20.1's LevelChunk: a level's chunk (the blocks live in the level's own map).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public record LevelChunk(Level m_62953_, ChunkPos m_7697_) {
}
