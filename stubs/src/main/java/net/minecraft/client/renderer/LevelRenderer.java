// Stand-in for Minecraft 1.20.1's LevelRenderer: no chunk meshes, so nothing to rebuild.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {
    /** blockChanged */
    public void m_109721_(BlockPos pos, BlockState old, BlockState now) {}
}
