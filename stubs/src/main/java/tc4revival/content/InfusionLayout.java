// Stand-in for the host mod's InfusionLayout.
package tc4revival.content;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class InfusionLayout {
    public static final TagKey<Block> STABILIZERS = BlockTags.create(new ResourceLocation("thaumcraft", "infusion_stabilizers"));
}
