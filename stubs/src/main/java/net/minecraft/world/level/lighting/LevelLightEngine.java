// Stand-in for Minecraft 1.20.1's LevelLightEngine: the stand-in level computes light when asked, so nothing is queued.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    public void m_7174_(BlockPos pos) {
    }
}
