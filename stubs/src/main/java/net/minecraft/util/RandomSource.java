// Stand-in for Minecraft 1.20.1's RandomSource: the legacy linear congruential generator (java.util.Random's).
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        random = new Random(seed);
    }

    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
    /** create: seeded from the clock. */
    public static RandomSource m_216327_() { return new RandomSource(System.nanoTime()); }

    public void m_188584_(long seed) { random.setSeed(seed); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public float m_188501_() { return random.nextFloat(); }
    public boolean m_188499_() { return random.nextBoolean(); }
}
