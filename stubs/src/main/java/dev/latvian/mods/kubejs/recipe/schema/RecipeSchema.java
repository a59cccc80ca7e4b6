// Stand-in for KubeJS's RecipeSchema.
package dev.latvian.mods.kubejs.recipe.schema;

import java.util.List;

import dev.latvian.mods.kubejs.recipe.RecipeKey;

public record RecipeSchema(List<RecipeKey<?>> keys) {
    public RecipeSchema(RecipeKey<?>... keys) { this(List.of(keys)); }
}
