// Stand-in for Minecraft 1.20.1's CollisionContext: who is colliding (unused by the stand-in shapes).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
