// Stand-in for Minecraft 1.20.1's RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();

    /** apply: a recipe that fails to parse is skipped and reported. */
    public void apply(Map<ResourceLocation, JsonObject> recipes) {
        byId.clear();
        recipes.forEach((id, json) -> {
            try {
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(GsonHelper.m_13851_(json, "type", "")));
                if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type") + "'");
                byId.put(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                // Prints to standard error, where Minecraft reports the failure through its
                // logger.
                System.err.println("Parsing error loading recipe " + id + ": " + e.getMessage());
            }
        });
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
}
