// Stand-in for Minecraft 1.20.1's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    /** asLong */
    public long m_121878_() {
        return ((long) m_123341_ & 0x3FFFFFFL) << 38 | ((long) m_123343_ & 0x3FFFFFFL) << 12 | (long) m_123342_ & 0xFFFL;
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** betweenClosed */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Every position is built up front as a fresh object, while Minecraft's iterator yields
        // one reused mutable position.
        List<BlockPos> all = new ArrayList<>();
        for (int k = Math.min(a.m_123343_, b.m_123343_); k <= Math.max(a.m_123343_, b.m_123343_); k++)
            for (int j = Math.min(a.m_123342_, b.m_123342_); j <= Math.max(a.m_123342_, b.m_123342_); j++)
                for (int i = Math.min(a.m_123341_, b.m_123341_); i <= Math.max(a.m_123341_, b.m_123341_); i++) all.add(new BlockPos(i, j, k));
        return all;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_ + dx, m_123342_ + dy, m_123343_ + dz); }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_7495_() { return m_6625_(1); }
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
    public BlockPos m_122029_() { return m_122030_(1); }
    public BlockPos m_122030_(int n) { return m_7918_(n, 0, 0); }
    public BlockPos m_122012_() { return m_7918_(0, 0, -1); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }
    public BlockPos m_7949_() { return this; }

    /** distToCenterSqr */
    public double m_203198_(double px, double py, double pz) {
        double dx = m_123341_ + .5 - px, dy = m_123342_ + .5 - py, dz = m_123343_ + .5 - pz;
        return dx * dx + dy * dy + dz * dz;
    }
}
