// Stand-in for Minecraft 1.20.1's numeric NBT tags (byte, int, long) in one class.
package net.minecraft.nbt;

public final class NumericTag implements Tag {
    private final byte id;
    private final long value;

    NumericTag(byte id, long value) {
        this.id = id;
        this.value = value;
    }

    long value() { return value; }

    @Override public byte m_7060_() { return id; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return Long.toString(value); }
    @Override public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.value == value; }
    @Override public int hashCode() { return Long.hashCode(value) * 31 + id; }
}
