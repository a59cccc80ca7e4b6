// Stand-in for the host mod's ThaumicParticles: particles are rendering, so none is spawned.
package thaumcraft.api.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class ThaumicParticles {
    public record BubbleSpec(double x, double y, double z, float scale, int color, float motionX, float motionY, float alpha) {}

    public static void bubble(ClientLevel level, BubbleSpec spec) {}
}
