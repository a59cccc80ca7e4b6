// Stand-in for Minecraft 1.20.1's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128359_(String key, String value) { tags.put(key, StringTag.m_129297_(value)); }
    /**
     * One NumericTag class holds byte, int and long values, told apart only by the id byte.
     */
    public void m_128405_(String key, int value) { tags.put(key, new NumericTag((byte) 3, value)); }
    public void m_128356_(String key, long value) { tags.put(key, new NumericTag((byte) 4, value)); }
    public void m_128379_(String key, boolean value) { tags.put(key, new NumericTag((byte) 1, value ? 1 : 0)); }

    public Tag m_128423_(String key) { return tags.get(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128456_() { return tags.isEmpty(); }

    private long number(String key) { return tags.get(key) instanceof NumericTag n ? n.value() : 0; }

    public long m_128454_(String key) { return number(key); }
    public int m_128451_(String key) { return (int) number(key); }
    public boolean m_128471_(String key) { return number(key) != 0; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** getList */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && list.stream().allMatch(t -> t.m_7060_() == type)) return list;
        return new ListTag();
    }

    /** merge */
    public CompoundTag m_128391_(CompoundTag other) {
        other.tags.forEach((key, tag) -> {
            if (tag instanceof CompoundTag c && tags.get(key) instanceof CompoundTag mine) mine.m_128391_(c);
            else tags.put(key, tag.m_6426_());
        });
        return this;
    }

    @Override public byte m_7060_() { return 10; }
    /**
     * Prints Java's map form, not Minecraft's SNBT text.
     */
    @Override public String m_7916_() { return tags.toString(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return m_7916_(); }
}
