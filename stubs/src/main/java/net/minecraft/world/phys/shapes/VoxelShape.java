// Stand-in for Minecraft 1.20.1's VoxelShape: only whether the shape is empty or the full block.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean m_83281_) {
}
