// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: values read back in write order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    private static final Object NULL = new Object();
    /**
     * Holds objects rather than bytes, so a read of the wrong kind fails with a cast error instead
     * of misreading.
     */
    private final Queue<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf m_130064_(BlockPos pos) { values.add(pos.m_121878_()); return this; }
    public BlockPos m_130135_() { return BlockPos.m_122022_((Long) values.remove()); }
    public FriendlyByteBuf m_130079_(CompoundTag tag) { values.add(tag == null ? NULL : tag.m_6426_()); return this; }
    public CompoundTag m_130260_() { return values.remove() instanceof CompoundTag tag ? tag : null; }
    public FriendlyByteBuf m_130068_(Enum<?> value) { values.add(value.ordinal()); return this; }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[(Integer) values.remove()]; }
    public FriendlyByteBuf m_130070_(String text) { values.add(text); return this; }
    public String m_130277_() { return (String) values.remove(); }
}
