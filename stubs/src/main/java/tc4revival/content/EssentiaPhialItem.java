// Stand-in for the host mod's essentia phial.
package tc4revival.content;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;

public class EssentiaPhialItem extends Item implements StoredAspectItem {
    public EssentiaPhialItem(Item.Properties properties) { super(properties); }

    public static ItemStack filled(Aspect aspect) {
        ItemStack stack = new ItemStack(TCArcane.PHIAL);
        stack.m_41784_().m_128359_("Aspect", aspect.tag());
        stack.m_41784_().m_128405_("Amount", 8);
        return stack;
    }

    @Override
    public AspectAmounts storedAspects(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        Aspect aspect = tag == null ? null : TCAspects.catalog().find(tag.m_128461_("Aspect")).orElse(null);
        return new AspectAmounts(aspect == null ? Map.of() : Map.of(aspect, tag.m_128451_("Amount")));
    }
}
