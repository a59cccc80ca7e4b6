// Stand-in for Minecraft 1.20.1's ServerLevel: a server world that ticks, keeps saved data and tells players which chunks they watch.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkWatchEvent;

public class ServerLevel extends Level {
    /**
     * View distance is fixed here at 3 chunks, a 7 by 7 square around the player's chunk, where
     * the real server takes it from its settings.
     */
    public static final int VIEW_DISTANCE = 3;
    private final MinecraftServer server;
    private final DimensionDataStorage storage;
    private final Map<UUID, ChunkPos> watching = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, new HashMap<>(), new HashMap<>());
        this.server = server;
        this.storage = new DimensionDataStorage();
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return storage; }
    public RecipeManager m_7465_() { return server.m_129894_(); }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList();
    }

    public boolean tracks(ServerPlayer player, ChunkPos chunk) {
        ChunkPos at = new ChunkPos(player.m_20183_());
        return server.m_6846_().m_11314_().contains(player) && player.m_9236_() == this
                && Math.max(Math.abs(at.x() - chunk.x()), Math.abs(at.z() - chunk.z())) <= VIEW_DISTANCE;
    }

    public void tick() {
        gameTime++;
        tickEntities();
        for (ServerPlayer player : m_6907_()) {
            ChunkPos now = new ChunkPos(player.m_20183_()), before = watching.get(player.m_20148_());
            if (now.equals(before) || !server.m_6846_().m_11314_().contains(player)) continue;
            watching.put(player.m_20148_(), now);
            for (int x = -VIEW_DISTANCE; x <= VIEW_DISTANCE; x++) {
                for (int z = -VIEW_DISTANCE; z <= VIEW_DISTANCE; z++) {
                    ChunkPos chunk = new ChunkPos(now.x() + x, now.z() + z);
                    // Only Watch events are posted, for chunks that newly come into range; unlike
                    // Forge on a real server, no UnWatch is posted for chunks left behind.
                    if (before == null || Math.max(Math.abs(before.x() - chunk.x()), Math.abs(before.z() - chunk.z())) > VIEW_DISTANCE) {
                        MinecraftForge.EVENT_BUS.post(new ChunkWatchEvent.Watch(player, chunk, this));
                    }
                }
            }
        }
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        watching.remove(entity.m_20148_());
    }
}
