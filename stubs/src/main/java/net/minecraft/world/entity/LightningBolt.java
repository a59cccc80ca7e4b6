// Stand-in for Minecraft 1.20.1's LightningBolt (fire and damage are not simulated).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    public LightningBolt(EntityType<LightningBolt> type, Level level) {
        super(type, level);
    }
}
