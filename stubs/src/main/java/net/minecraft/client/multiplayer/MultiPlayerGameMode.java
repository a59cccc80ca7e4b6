// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode: a left click on a block, on the client then the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) { this.server = server; }

    /** startDestroyBlock: false when the client's event was cancelled. */
    public boolean m_105269_(BlockPos pos, Direction face) {
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new LeftClickBlock(Minecraft.m_91087_().f_91074_, pos, face, LeftClickBlock.Action.START));
        MinecraftForge.EVENT_BUS.post(new LeftClickBlock(server, pos, face, LeftClickBlock.Action.START));
        return !cancelled;
    }
}
