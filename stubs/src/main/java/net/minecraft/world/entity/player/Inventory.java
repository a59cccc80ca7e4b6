// Stand-in for Minecraft 1.20.1's Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] f_35974_ = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_;

    public Inventory() {
        m_6211_();
    }

    public void m_6211_() {
        Arrays.fill(f_35974_, ItemStack.f_41583_);
        offhand = ItemStack.f_41583_;
    }

    /** add */
    public boolean m_36054_(ItemStack stack) {
        // Takes the first empty slot; Minecraft merges into matching stacks first.
        int slot = Arrays.asList(f_35974_).indexOf(ItemStack.f_41583_);
        if (slot < 0) return false;
        f_35974_[slot] = stack;
        return true;
    }
}
