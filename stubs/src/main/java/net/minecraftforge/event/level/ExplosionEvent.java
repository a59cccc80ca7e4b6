// Stand-in for Forge 1.20.1's ExplosionEvent.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    public static class Detonate extends ExplosionEvent {
        private final Level level;
        private final List<BlockPos> affected;

        public Detonate(Level level, List<BlockPos> affected) { this.level = level; this.affected = affected; }

        public Level getLevel() { return level; }
        public List<BlockPos> getAffectedBlocks() { return affected; }
    }
}
