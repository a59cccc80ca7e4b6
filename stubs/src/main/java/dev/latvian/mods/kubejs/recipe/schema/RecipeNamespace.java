// Stand-in for KubeJS's RecipeNamespace.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecipeNamespace extends LinkedHashMap<String, RecipeSchema> {
    private static final Map<String, RecipeNamespace> ALL = new LinkedHashMap<>();

    public static Map<String, RecipeNamespace> getAll() { return ALL; }

    static RecipeNamespace of(String name) { return ALL.computeIfAbsent(name, k -> new RecipeNamespace()); }

    public RecipeNamespace register(String id, RecipeSchema schema) { put(id, schema); return this; }
}
