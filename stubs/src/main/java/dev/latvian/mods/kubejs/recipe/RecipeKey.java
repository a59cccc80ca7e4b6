// Stand-in for KubeJS's RecipeKey.
package dev.latvian.mods.kubejs.recipe;

public record RecipeKey<T>(String name, Class<T> type) {
}
