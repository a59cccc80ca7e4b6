// Stand-in for Minecraft 1.20.1's Tag.
package net.minecraft.nbt;

public interface Tag {
    /** getId */
    byte m_7060_();

    Tag m_6426_();

    String m_7916_();
}
