// Stand-in for Minecraft 1.20.1's TagKey: a tag id; its members are bound from the data packs' tag files.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(String registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<ResourceLocation>> BOUND = new HashMap<>();

    public static void bind(Map<TagKey<?>, Set<ResourceLocation>> tags) {
        BOUND.clear();
        BOUND.putAll(tags);
    }

    public boolean contains(ResourceLocation id) {
        return BOUND.getOrDefault(this, Set.of()).contains(id);
    }
}
