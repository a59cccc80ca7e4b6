// Stand-in for Minecraft 1.20.1's WorldBorder: a square around 0,0 outside which nothing may be changed.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    private double size = 5.9999968E7;

    public void m_61917_(double size) { this.size = size; }

    public boolean m_61937_(BlockPos pos) {
        return Math.abs(pos.m_123341_() + .5) < size / 2 && Math.abs(pos.m_123343_() + .5) < size / 2;
    }
}
