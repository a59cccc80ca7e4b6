/*
 * Stores which aspects are infused into which block positions, per server level, as saved data,
 * and keeps a client-side mirror in CLIENT. Positions are keyed by the long packed from BlockPos,
 * and each Entry holds an ordered aspect set plus a free-form settings tag. Lookups route by level
 * type: server levels read their saved data, and anything else reads CLIENT. changed() marks the
 * data dirty, sends the position's entry to clients and refreshes the block there; remove() calls
 * it only when an entry was actually removed.
 */
package privanix;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.saveddata.SavedData;

public class InfusionData extends SavedData {
    public static class Entry {
        public final LinkedHashSet<String> aspects = new LinkedHashSet<>();
        public final CompoundTag settings = new CompoundTag();

        public boolean has(String behavior) {
            return has(behavior, null);
        }

        /**
         * Scans the aspects in order; an aspect counts only if it resolves to a definition with
         * the given behavior, is enabled in InfusionConfig and, when hook is non-null, lists that
         * hook. Example: a definition with hooks {A} gives true for hook null or A, and false for
         * hook B.
         */
        public boolean has(String behavior, String hook) {
            for (String aspect : aspects) {
                var rule = InfusionEffects.get(aspect);
                if (rule != null
                        && rule.behavior().equals(behavior)
                        && InfusionConfig.enabled(aspect)
                        && (hook == null || rule.hooks().contains(hook))) {
                    return true;
                }
            }
            return false;
        }

        public CompoundTag save() {
            var tag = new CompoundTag();
            var list = new ListTag();
            aspects.forEach(a -> list.add(StringTag.m_129297_(a)));
            tag.m_128365_("aspects", list);
            tag.m_128365_("settings", settings.m_6426_());
            return tag;
        }

        public static Entry load(CompoundTag tag) {
            Entry e = new Entry();
            // Type 8 selects the NBT string elements of the aspects list; the stored settings
            // compound is merged into the new entry's empty settings.
            tag.m_128437_("aspects", 8).forEach(a -> e.aspects.add(a.m_7916_()));
            e.settings.m_128391_(tag.m_128469_("settings"));
            return e;
        }
    }

    /**
     * Keyed by packed block position; a LinkedHashMap, so saving writes rows in insertion order.
     */
    public final Map<Long, Entry> entries = new LinkedHashMap<>();
    /**
     * Client-side mirror, read by at() and has() whenever the level is not a ServerLevel.
     */
    public static final Map<Long, Entry> CLIENT = new ConcurrentHashMap<>();

    public static InfusionData get(ServerLevel level) {
        // Loads or creates the data stored under the name thaumicinfusion in this level's data
        // storage.
        return level.m_8895_().m_164861_(InfusionData::load, InfusionData::new, "thaumicinfusion");
    }

    public static Entry at(Level level, BlockPos pos) {
        if (level == null || pos == null) return null;
        return level instanceof ServerLevel s ? get(s).entries.get(pos.m_121878_())
                : CLIENT.get(pos.m_121878_());
    }

    public static boolean has(BlockGetter level, BlockPos pos, String behavior) {
        return has(level, pos, behavior, null);
    }

    public static boolean has(BlockGetter level, BlockPos pos, String behavior, String hook) {
        if (level == null || pos == null) return false;
        // A LevelChunk is resolved through its own level, so chunk queries on the server still
        // reach the saved data; any other getter falls back to CLIENT.
        Entry e = level instanceof Level l ? at(l, pos)
                : level instanceof LevelChunk c ? at(c.m_62953_(), pos)
                : CLIENT.get(pos.m_121878_());
        return e != null && e.has(behavior, hook);
    }

    public static InfusionData load(CompoundTag tag) {
        InfusionData d = new InfusionData();
        // Type 10 selects compound rows; rows whose aspect list is empty are dropped on load.
        for (Tag t : tag.m_128437_("blocks", 10)) {
            CompoundTag row = (CompoundTag) t;
            Entry e = Entry.load(row);
            if (!e.aspects.isEmpty()) d.entries.put(row.m_128454_("pos"), e);
        }
        return d;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        entries.forEach((pos, entry) -> {
            var row = entry.save();
            row.m_128356_("pos", pos);
            list.add(row);
        });
        tag.m_128365_("blocks", list);
        return tag;
    }

    public static void changed(ServerLevel level, BlockPos pos) {
        InfusionData data = get(level);
        data.m_77762_();
        // After remove() the entry is gone, so sync receives null for a cleared position.
        InfusionNetwork.sync(level, pos, data.entries.get(pos.m_121878_()));
        level.m_7726_().m_7827_().m_7174_(pos);
        level.m_46672_(pos, level.m_8055_(pos).m_60734_());
    }

    public static void remove(ServerLevel level, BlockPos pos) {
        // Only a position that had an entry triggers the dirty mark, the sync and the block
        // refresh.
        if (get(level).entries.remove(pos.m_121878_()) != null) changed(level, pos);
    }
}
