// Stand-in for the host mod's ItemFocusBasic.
package thaumcraft.api.wands;

import net.minecraft.world.item.Item;

public abstract class ItemFocusBasic extends Item {
    public ItemFocusBasic() { super(new Item.Properties()); }
}
