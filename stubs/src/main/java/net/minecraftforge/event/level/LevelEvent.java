// Stand-in for Forge 1.20.1's LevelEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    public static class Unload extends LevelEvent {
        private final LevelAccessor level;

        public Unload(LevelAccessor level) { this.level = level; }

        public LevelAccessor getLevel() { return level; }
    }
}
