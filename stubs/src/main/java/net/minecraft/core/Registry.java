// Stand-in for Minecraft 1.20.1's Registry, also serving as Forge's registries: ids to values and back.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new LinkedHashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    /** keySet */
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
    /** asLookup */
    public Registry<T> m_255303_() { return this; }
    /**
     * A value that was never registered gives null here, while Minecraft's defaulted registries,
     * such as blocks and items, give their default id.
     */
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public T getValue(ResourceLocation id) { return byId.get(id); }
}
