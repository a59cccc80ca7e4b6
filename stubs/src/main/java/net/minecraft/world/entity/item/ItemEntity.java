// Stand-in for Minecraft 1.20.1's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<ItemEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The entity starts motionless, while Minecraft gives a new item entity a small random toss.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.f_20461_, level);
        m_146884_(new Vec3(x, y, z));
        this.item = item;
    }

    public ItemStack m_32055_() { return item; }
}
