// Stand-in for Forge 1.20.1's ChunkEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.eventbus.api.Event;

public class ChunkEvent extends Event {
    public static class Unload extends ChunkEvent {
        private final LevelChunk chunk;

        public Unload(LevelChunk chunk) { this.chunk = chunk; }

        public LevelChunk getChunk() { return chunk; }
        public LevelAccessor getLevel() { return chunk.m_62953_(); }
    }
}
