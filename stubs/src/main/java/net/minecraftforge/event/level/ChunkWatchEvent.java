// Stand-in for Forge 1.20.1's ChunkWatchEvent.
package net.minecraftforge.event.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.eventbus.api.Event;

public class ChunkWatchEvent extends Event {
    public static class Watch extends ChunkWatchEvent {
        private final ServerPlayer player;
        private final ChunkPos pos;
        private final ServerLevel level;

        public Watch(ServerPlayer player, ChunkPos pos, ServerLevel level) { this.player = player; this.pos = pos; this.level = level; }

        public ServerPlayer getPlayer() { return player; }
        public ChunkPos getPos() { return pos; }
        public ServerLevel getLevel() { return level; }
    }
}
