// Stand-in for Minecraft 1.20.1's ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public void m_142466_(CompoundTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        for (Tag t : tag.m_128437_("Items", 10)) {
            CompoundTag row = (CompoundTag) t;
            // A slot outside 0 to 26 throws here, where Minecraft skips it.
            items[row.m_128451_("Slot")] = ItemStack.m_41712_(row);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) continue;
            CompoundTag row = items[slot].m_41739_(new CompoundTag());
            row.m_128405_("Slot", slot);
            list.add(row);
        }
        tag.m_128365_("Items", list);
    }
}
