// Stand-in for Minecraft 1.20.1's GameTestHelper.
package net.minecraft.gametest.framework;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final Map<Long, List<Runnable>> scheduled = new TreeMap<>();
    private boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel m_177100_() { return level; }
    /**
     * Only the origin is added, with no structure rotation, unlike Minecraft.
     */
    public BlockPos m_177449_(BlockPos relative) { return origin.m_7918_(relative.m_123341_(), relative.m_123342_(), relative.m_123343_()); }
    public void m_177127_(long tick, Runnable task) { scheduled.computeIfAbsent(tick, t -> new ArrayList<>()).add(task); }
    public void m_177412_() { succeeded = true; }

    public void m_246336_(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    /** Runs what is due at this tick; true once succeeded. */
    public boolean tick(long tick) {
        scheduled.getOrDefault(tick, List.of()).forEach(Runnable::run);
        return succeeded;
    }
}
