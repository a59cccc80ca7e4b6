// Stand-in for the host mod's StoredAspectItem.
package tc4revival.content;

import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.AspectAmounts;

public interface StoredAspectItem {
    AspectAmounts storedAspects(ItemStack stack);
}
