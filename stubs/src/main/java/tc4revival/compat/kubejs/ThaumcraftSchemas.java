// Stand-in for the host mod's KubeJS recipe schemas.
package tc4revival.compat.kubejs;

import com.google.gson.JsonElement;

import java.util.stream.Stream;

import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.schema.RecipeSchema;

public final class ThaumcraftSchemas {
    public static RecipeSchema arcane(RecipeKey<?>[] extra) {
        return new RecipeSchema(Stream.concat(Stream.of(json("result"), json("ingredients"), json("aspects"), new RecipeKey<>("research", String.class)), Stream.of(extra)).toArray(RecipeKey<?>[]::new));
    }

    public static RecipeKey<Integer> integer(String name) { return new RecipeKey<>(name, Integer.class); }

    public static RecipeKey<JsonElement> json(String name) { return new RecipeKey<>(name, JsonElement.class); }
}
