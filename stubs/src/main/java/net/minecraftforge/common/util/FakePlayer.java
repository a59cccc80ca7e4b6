// Stand-in for Forge 1.20.1's FakePlayer: a player with no connection.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Nothing is overridden here, unlike Forge, whose FakePlayer is invulnerable, skips ticking and
 * death, and gets a dummy connection.
 */
public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, GameProfile profile) { super(level.m_7654_(), level, profile); }
}
