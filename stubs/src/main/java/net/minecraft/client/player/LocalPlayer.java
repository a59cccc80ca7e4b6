// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's player, sharing its server player's state.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, new GameProfile(server.m_20148_(), null), server.m_150109_(), server.m_150110_());
        this.server = server;
    }

    /**
     * Creative and spectator checks read the paired server player's game mode, not client-side
     * player data as in Minecraft.
     */
    @Override public boolean m_7500_() { return server.m_7500_(); }
    @Override public boolean m_5833_() { return server.m_5833_(); }
}
