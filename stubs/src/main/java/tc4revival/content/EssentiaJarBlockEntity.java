// Stand-in for the host mod's essentia jar.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

public class EssentiaJarBlockEntity extends BlockEntity implements EssentiaVessel {
    private Aspect aspect;
    private int amount;

    public EssentiaJarBlockEntity(BlockPos pos, BlockState state) { super(TCArcane.JAR_ENTITY, pos, state); }

    public int amount() { return amount; }

    @Override public boolean contains(Aspect aspect, int amount) { return aspect.equals(this.aspect) && this.amount >= amount; }

    @Override public boolean accepts(Aspect aspect) { return amount < 64 && (this.aspect == null || this.aspect.equals(aspect)); }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        if (!contains(aspect, amount)) return false;
        this.amount -= amount;
        if (this.amount == 0) this.aspect = null;
        return true;
    }

    /** Returns what did not fit. */
    @Override
    public int addToContainer(Aspect aspect, int amount) {
        if (!accepts(aspect)) return amount;
        int added = Math.min(amount, 64 - this.amount);
        this.aspect = aspect;
        this.amount += added;
        return amount - added;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        amount = tag.m_128451_("Amount");
        aspect = amount > 0 ? TCAspects.catalog().find(tag.m_128461_("Aspect")).orElse(null) : null;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (aspect == null) return;
        tag.m_128359_("Aspect", aspect.tag());
        tag.m_128405_("Amount", amount);
    }
}
