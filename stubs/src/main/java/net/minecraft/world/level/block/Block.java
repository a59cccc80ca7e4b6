// Stand-in for Minecraft 1.20.1's Block.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.extensions.IForgeBlock;

public class Block extends BlockBehaviour implements ItemLike, IForgeBlock {
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public final BlockState m_49966_() { return defaultState; }

    @Override
    public Item m_5456_() { return Item.f_41373_.getOrDefault(this, Items.f_41852_); }

    /** getDrops: the block's own item (no loot tables). */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Gives one of the block's own item, where Minecraft rolls the block's loot table, so
        // stone here drops stone rather than cobblestone.
        return m_5456_() == Items.f_41852_ ? List.of() : List.of(new ItemStack(this));
    }

    /** dropResources */
    public static void m_49950_(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity) {
        LootParams.Builder params = new LootParams.Builder().withOptionalParameter(LootContextParams.f_81462_, blockEntity);
        // Spawns items even on a client level, at the exact block centre, where Minecraft drops
        // them only on a server level, with a random offset and only when the doTileDrops rule
        // allows it.
        for (ItemStack stack : state.m_60734_().m_49635_(state, params)) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, stack));
        }
    }
}
