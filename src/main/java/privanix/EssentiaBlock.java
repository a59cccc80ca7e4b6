/*
 * Defines an essentia block whose aspect string is kept in its Tile block entity. Breaking the
 * block rebuilds an item carrying that aspect under BlockEntityTag, aspect() reads it back off an
 * item, and color() turns an aspect name into a tint. The Tile saves and loads the aspect under
 * the "aspect" key and hands the same full save to clients, so client colour handlers see the
 * value the server holds.
 */
package privanix;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

/**
 * A block made of one aspect's essentia. The aspect lives in the block entity and, on the item,
 * under BlockEntityTag, which placing loads into the block entity.
 */
public class EssentiaBlock extends Block implements EntityBlock {
    public EssentiaBlock(Properties properties) {
        super(properties);
    }

    /**
     * Each placed block of any of the three blocks registered with this class gets a fresh Tile,
     * whose aspect stays empty until a tag is loaded into it.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new Tile(pos, state);
    }

    // The dropped item carries the aspect back.
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        ItemStack stack = new ItemStack(this);
        // When the loot parameters carry no Tile, the drop is a plain item with no BlockEntityTag,
        // and aspect() then reads it as having no aspect.
        if (params.m_287159_(LootContextParams.f_81462_) instanceof Tile tile) {
            stack.m_41698_("BlockEntityTag").m_128359_("aspect", tile.aspect);
        }
        return List.of(stack);
    }

    // Empty when the stack carries no aspect.
    public static String aspect(ItemStack stack) {
        CompoundTag tag = stack.m_41737_("BlockEntityTag");
        return tag == null ? "" : tag.m_128461_("aspect");
    }

    // White, which leaves the texture untinted, for an unknown aspect.
    public static int color(String aspect) {
        return TCAspects.catalog().find(aspect).map(Aspect::color).orElse(0xFFFFFF);
    }

    public static class Tile extends BlockEntity {
        /**
         * Starts empty, so a block placed without a BlockEntityTag has no aspect until a tag is
         * loaded.
         */
        public String aspect = "";

        public Tile(BlockPos pos, BlockState state) {
            super(ThaumicInfusion.ESSENTIA_TILE.get(), pos, state);
        }

        @Override
        public void m_142466_(CompoundTag tag) {
            super.m_142466_(tag);
            // The superclass reads its own data first, then the aspect key. Loading the placed
            // item's BlockEntityTag also comes through here, as the tests do by hand.
            aspect = tag.m_128461_("aspect");
        }

        @Override
        protected void m_183515_(CompoundTag tag) {
            super.m_183515_(tag);
            tag.m_128359_("aspect", aspect);
        }

        // Clients get the aspect too, for the colour handlers.
        @Override
        public CompoundTag m_5995_() {
            // Answers with the entity's full save, which includes the aspect written by the save
            // method above.
            return m_187482_();
        }

        @Override
        public ClientboundBlockEntityDataPacket m_58483_() {
            // Created from this entity, so the packet carries the same update tag that the method
            // above returns.
            return ClientboundBlockEntityDataPacket.m_195640_(this);
        }
    }
}
