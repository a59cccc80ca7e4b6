/*
 * Implements a custom crafting recipe that turns a 2x2 square of filled phials sharing one aspect
 * into an essentia block item with that aspect under BlockEntityTag. matches and assemble both
 * rerun the private aspect() scan, which returns an empty string for any grid that fails. A grid
 * that does not match therefore always assembles to the empty stack. The overriding methods only
 * forward to these named ones, and the serializer comes from the mod's registry.
 */
package privanix;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.aspect.AspectAmounts;
import tc4revival.content.EssentiaPhialItem;

/**
 * Four filled phials of one aspect in a 2x2 square, and nothing else in the grid, make an essentia
 * block of that aspect.
 */
public class EssentiaRecipe extends CustomRecipe {
    public EssentiaRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer grid, Level level) {
        return !aspect(grid).isEmpty();
    }

    public ItemStack assemble(CraftingContainer grid, RegistryAccess access) {
        String aspect = aspect(grid);
        // assemble does not rely on an earlier matches call; it scans again and gives the empty
        // stack for a failing grid.
        if (aspect.isEmpty()) return ItemStack.f_41583_;
        ItemStack block = new ItemStack(ThaumicInfusion.ESSENTIA.get());
        block.m_41698_("BlockEntityTag").m_128359_("aspect", aspect);
        return block;
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        return matches(grid, level);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess access) {
        return assemble(grid, access);
    }

    // The square needs a grid of at least 2x2.
    @Override
    public boolean m_8004_(int width, int height) {
        return width >= 2 && height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ThaumicInfusion.ESSENTIA_RECIPE.get();
    }

    // The shared aspect of the square, or empty when the grid is anything else.
    private static String aspect(CraftingContainer grid) {
        // first is the index of the first filled slot in row-major order, -1 until one is found;
        // count counts every filled slot.
        int first = -1, count = 0;
        String aspect = "";
        for (int slot = 0; slot < grid.m_6643_(); slot++) {
            ItemStack stack = grid.m_8020_(slot);
            if (stack.m_41619_()) continue;
            // Any item that is not a phial, anywhere in the grid, ends the scan, so the square
            // must be alone in the grid.
            if (!(stack.m_41720_() instanceof EssentiaPhialItem phial)) return "";
            AspectAmounts stored = phial.storedAspects(stack);
            // A phial holding no aspect, or several, is rejected.
            if (stored.aspects().size() != 1) return "";
            String tag = stored.aspects().get(0).tag();
            if (first < 0) {
                first = slot;
                aspect = tag;
            } else if (!tag.equals(aspect)) {
                return "";
            }
            count++;
        }
        int width = grid.m_39347_();
        // The square's top-left slot is the first one found; the other three must sit right of it
        // and below both.
        if (count != 4 || first % width == width - 1 || first / width == grid.m_39346_() - 1) return "";
        // On a 3x3 grid, phials at 4, 5, 7, 8 give first 4 (column 1, row 1), and slots 5, 7 and 8
        // are checked. Phials at 2, 3, 5, 6 give first 2, which is in the last column because 2 %
        // 3 == 2, so that grid fails above.
        for (int slot : new int[] {first + 1, first + width, first + width + 1}) {
            if (grid.m_8020_(slot).m_41619_()) return "";
        }
        return aspect;
    }
}
