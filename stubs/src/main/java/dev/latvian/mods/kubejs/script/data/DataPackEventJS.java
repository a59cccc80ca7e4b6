// Stand-in for KubeJS's DataPackEventJS.
package dev.latvian.mods.kubejs.script.data;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DataPackEventJS {
    private final Map<ResourceLocation, JsonElement> jsons = new LinkedHashMap<>();

    /** Adds data/<namespace>/<path>.json. */
    public void addJson(ResourceLocation id, JsonElement json) { jsons.put(id, json); }

    public Map<ResourceLocation, JsonElement> jsons() { return jsons; }
}
