// Stand-in for Minecraft 1.20.1's CustomRecipe.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public abstract class CustomRecipe implements CraftingRecipe {
    /**
     * Ignores both arguments, which Minecraft's custom recipe stores.
     */
    protected CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
    }
}
