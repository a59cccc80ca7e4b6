// Stand-in for Minecraft 1.20.1's SignalGetter.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public interface SignalGetter extends BlockGetter {
    /** getDirectSignalTo */
    default int m_277075_(BlockPos pos) {
        int signal = 0;
        for (Direction dir : Direction.values()) signal = Math.max(signal, m_8055_(pos.m_121945_(dir)).m_60775_(this, pos.m_121945_(dir), dir));
        return signal;
    }

    /** getSignal */
    default int m_277185_(BlockPos pos, Direction dir) {
        BlockState state = m_8055_(pos);
        int signal = state.m_60746_(this, pos, dir);
        return state.shouldCheckWeakPower(this, pos, dir) ? Math.max(signal, m_277075_(pos)) : signal;
    }

    /** hasNeighborSignal */
    default boolean m_276867_(BlockPos pos) {
        for (Direction dir : Direction.values()) if (m_277185_(pos.m_121945_(dir), dir) > 0) return true;
        return false;
    }
}
