// Stand-in for Minecraft 1.20.1's FallingBlockEntity: falls under gravity and places its block where it lands.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState state = Blocks.f_50069_.m_49966_();
    public CompoundTag f_31944_;

    public FallingBlockEntity(EntityType<FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    /** fall */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.f_20450_, level);
        entity.state = state;
        entity.m_146884_(Vec3.m_82539_(pos));
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState m_31980_() { return state; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Level level = m_9236_();
        // Sideways motion is zeroed every tick, so the block only falls straight down, unlike
        // Minecraft's falling blocks.
        m_20334_(0, m_20184_().f_82480_ - .04, 0);
        double y = m_20186_() + m_20184_().f_82480_;
        BlockPos below = new BlockPos(m_20183_().m_123341_(), (int) Math.floor(y), m_20183_().m_123343_());
        if (below.m_123342_() < level.m_141937_()) {
            m_146870_();
        } else if (level.m_8055_(below).m_60812_(level, below).m_83281_()) {
            m_6021_(m_20185_(), y, m_20189_());
        } else {
            BlockPos pos = below.m_7494_();
            m_6021_(m_20185_(), pos.m_123342_(), m_20189_());
            // If the block cannot be placed, it is lost with no item dropped, where Minecraft
            // drops it as an item.
            if (level.m_46859_(pos) && level.m_46597_(pos, state) && f_31944_ != null && level.m_7702_(pos) != null) level.m_7702_(pos).m_142466_(f_31944_);
            m_146870_();
        }
    }
}
