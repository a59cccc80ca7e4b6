// Stand-in for Minecraft 1.20.1's ClientLevel: the client's copy of its player's server level.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level server) { super(server); }

    @Override public MinecraftServer m_7654_() { return null; }
    @Override public List<Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
}
