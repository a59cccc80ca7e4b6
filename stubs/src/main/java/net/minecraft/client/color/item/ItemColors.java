// Stand-in for Minecraft 1.20.1's ItemColors.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemColors {
    /**
     * Filled directly; Minecraft's ItemColors uses register.
     */
    public final Map<Item, ItemColor> colors = new HashMap<>();

    /** getColor: -1 when the item has no tint. */
    public int m_92676_(ItemStack stack, int layer) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, layer);
    }
}
