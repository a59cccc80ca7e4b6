/*
 * Tests the essentia recipe's square rule against several 3x3 grids. It also follows an essentia
 * bricks item's aspect into a placed Tile, through the Tile's saved tag and back out through the
 * drop when the block is broken.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;

/** The essentia recipe's square rule, and the essentia block keeping its aspect from item to block to drop. */
class EssentiaTest extends InGame {
    @Test
    void onlyASquareOfFourFilledPhialsOfOneAspectMatches() {
        EssentiaRecipe recipe = (EssentiaRecipe) level.m_7465_().m_44043_(new ResourceLocation("thaumicinfusion", "essentia_block")).orElseThrow();
        ItemStack terra = EssentiaPhialItem.filled(TCAspects.catalog().require("terra"));
        // Not a square, or five phials.
        for (int[] layout : new int[][] {{4, 5, 6, 7}, {2, 3, 5, 6}, {0, 1, 3, 4, 8}}) {
            // On a 3x3 grid, 4, 5, 6, 7 starts at 4 but slot 8 is empty. 2, 3, 5, 6 starts in the
            // last column. 0, 1, 3, 4, 8 has five phials.
            TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
            for (int slot : layout) grid.m_6836_(slot, terra.m_41777_());
            assertFalse(recipe.matches(grid, level));
        }
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        for (int slot : new int[] {0, 1, 3}) grid.m_6836_(slot, terra.m_41777_());
        // A non-phial block in slot 4 fails the type check, so matches is false and assemble gives
        // the empty stack.
        grid.m_6836_(4, new ItemStack(Blocks.f_50076_));
        assertFalse(recipe.matches(grid, level));
        assertTrue(recipe.assemble(grid, level.m_9598_()).m_41619_());
        assertTrue(recipe.m_8004_(2, 2) && recipe.m_8004_(3, 3));
        assertFalse(recipe.m_8004_(1, 1));
        assertSame(ThaumicInfusion.ESSENTIA_RECIPE.get(), recipe.m_7707_());
    }

    @Test
    void theBlockKeepsItsAspectFromItemToBlockToDrop() {
        ItemStack stack = new ItemStack(ThaumicInfusion.BRICKS.get());
        stack.m_41698_("BlockEntityTag").m_128359_("aspect", "ignis");
        BlockPos pos = new BlockPos(544, 0, -300);
        level.m_46597_(pos, ThaumicInfusion.BRICKS.get().m_49966_());
        EssentiaBlock.Tile tile = (EssentiaBlock.Tile) level.m_7702_(pos);
        // The item's BlockEntityTag is loaded by hand, as placing the item would do; the full save
        // must keep ignis.
        tile.m_142466_(stack.m_41737_("BlockEntityTag"));
        assertEquals("ignis", tile.m_187482_().m_128461_("aspect"));
        // Breaking with drops builds the item through the block's drop method, which writes the
        // aspect back under BlockEntityTag.
        level.m_46961_(pos, true);
        ItemEntity drop = level.m_45976_(ItemEntity.class, new AABB(pos)).get(0);
        assertEquals("ignis", EssentiaBlock.aspect(drop.m_32055_()));
        // The drop is discarded so it does not affect later tests.
        drop.m_146870_();
    }
}
