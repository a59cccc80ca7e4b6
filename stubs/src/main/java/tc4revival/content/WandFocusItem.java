// Stand-in for the host mod's wand.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WandFocusItem extends Item {
    public WandFocusItem(Item.Properties properties) { super(properties); }

    public static ItemStack attached(ItemStack wand) {
        CompoundTag focus = wand.m_41720_() instanceof WandFocusItem ? wand.m_41737_("Focus") : null;
        return focus == null ? ItemStack.f_41583_ : ItemStack.m_41712_(focus);
    }

    public static ItemStack withFocus(ItemStack focus) {
        ItemStack wand = new ItemStack(TCArcane.WAND);
        if (!focus.m_41619_()) wand.m_41784_().m_128365_("Focus", focus.m_41739_(new CompoundTag()));
        return wand;
    }
}
