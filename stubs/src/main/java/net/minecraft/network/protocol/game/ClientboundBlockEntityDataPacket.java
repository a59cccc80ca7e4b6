// Stand-in for Minecraft 1.20.1's ClientboundBlockEntityDataPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Carries no data, and the entity is ignored.
 */
public class ClientboundBlockEntityDataPacket {
    /** create */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity entity) { return new ClientboundBlockEntityDataPacket(); }
}
