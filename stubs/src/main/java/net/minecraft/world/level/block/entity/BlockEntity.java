// Stand-in for Minecraft 1.20.1's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    /**
     * Ignores its arguments, which Minecraft's block entity stores.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket */
    public ClientboundBlockEntityDataPacket m_58483_() { return null; }

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
