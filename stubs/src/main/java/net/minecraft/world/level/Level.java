// Stand-in for Minecraft 1.20.1's Level: a void world of blocks, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

public abstract class Level implements LevelAccessor, SignalGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final RegistryAccess REGISTRIES = new RegistryAccess();

    public enum ExplosionInteraction { BLOCK }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks;
    private final Map<Long, BlockEntity> blockEntities;
    private final ChunkSource chunkSource = new ChunkSource();
    private final WorldBorder border = new WorldBorder();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    public boolean thundering;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Map<Long, BlockState> blocks, Map<Long, BlockEntity> blockEntities) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    /** A client's copy of a server level: the stand-in connection mirrors its blocks. */
    protected Level(Level server) {
        this(server.dimension, true, server.blocks, server.blockEntities);
    }

    public abstract MinecraftServer m_7654_();

    public abstract List<? extends Player> m_6907_();

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public boolean m_46470_() { return thundering; }
    public int m_141937_() { return -64; }
    public ChunkSource m_7726_() { return chunkSource; }
    public WorldBorder m_6857_() { return border; }
    public RegistryAccess m_9598_() { return REGISTRIES; }
    /**
     * The height range is fixed at -64 up to 320 for every dimension, where Minecraft takes it
     * from the dimension type.
     */
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < 320; }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    /**
     * Builds a new chunk object on every call, where Minecraft returns the chunk already loaded.
     */
    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, new ChunkPos(pos)); }

    /** mayInteract: inside the world border. */
    public boolean m_7966_(Player player, BlockPos pos) { return border.m_61937_(pos); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos.m_121878_(), Blocks.f_50016_.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour updates, client sync or block place and remove
        // callbacks happen, unlike Minecraft.
        if (!m_46805_(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long key = pos.m_121878_();
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(key);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity tile = entityBlock.m_142194_(pos, state);
                blockEntities.put(key, tile);
            }
        }
        return true;
    }

    public void m_46747_(BlockPos pos) { blockEntities.remove(pos.m_121878_()); }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) Block.m_49950_(state, this, pos, m_7702_(pos));
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /** updateNeighborsAt: no stand-in block reacts to its neighbours. */
    public void m_46672_(BlockPos pos, Block block) {
    }

    /** sendBlockUpdated: the stand-in client reads the server's blocks, so nothing is sent. */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
    }

    /** canSeeSky */
    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < 320; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }

    /** getMaxLocalRawBrightness: daylight only. */
    public int m_46803_(BlockPos pos) { return m_45527_(pos) ? 15 : 0; }

    /**
     * Plays nothing, where Minecraft sends the sound to nearby players.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
    }

    /** explode: all blocks in the radius, less those Detonate listeners remove. */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // Ignores blast resistance, the source and the interaction, hurts no entity, drops nothing
        // and posts no Start event, unlike Minecraft's explosion.
        List<BlockPos> blown = new ArrayList<>();
        BlockPos center = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        int r = (int) Math.ceil(radius);
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
            if (!m_46859_(p) && p.m_203198_(x, y, z) <= radius * radius) blown.add(p);
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, blown));
        blown.forEach(p -> m_46597_(p, Blocks.f_50016_.m_49966_()));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public boolean m_7967_(Entity entity) {
        // Always accepts the entity, while Minecraft's can refuse it, for example on a duplicate
        // UUID or a cancelled join event.
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    protected void tickEntities() {
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
    }
}
