// Stand-in for Minecraft 1.20.1's Monster: every hostile kind the mod names shares this class.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Monster extends LivingEntity {
    public Monster(EntityType<Monster> type, Level level) {
        super(type, level);
    }
}
