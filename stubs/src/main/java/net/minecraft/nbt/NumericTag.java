// Stand-in for Minecraft 1.20.1's numeric NBT tags (byte, int, long) in one class.
package net.minecraft.nbt;

record NumericTag(byte m_7060_, long value) implements Tag {
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return Long.toString(value); }
}
