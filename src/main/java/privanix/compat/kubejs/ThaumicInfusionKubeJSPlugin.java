/*
 * KubeJS plugin for the thaumicinfusion namespace. It registers an "essentia" recipe schema that
 * adds the integer keys stage and display_width and the json key display_inputs to the arcane
 * schema. It also registers the AddonEvents group and hooks AddonEvents.generate into server data
 * loading through ThaumcraftKubeJSPlugin.onServerData.
 */
package privanix.compat.kubejs;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.schema.RegisterRecipeSchemasEvent;
import dev.latvian.mods.kubejs.script.BindingsEvent;

import tc4revival.compat.kubejs.ThaumcraftKubeJSPlugin;
import tc4revival.compat.kubejs.ThaumcraftSchemas;

public class ThaumicInfusionKubeJSPlugin extends KubeJSPlugin {
    @Override
    public void registerRecipeSchemas(RegisterRecipeSchemasEvent event) {
        var namespace = event.namespace("thaumicinfusion");

        namespace.register("essentia", ThaumcraftSchemas.arcane(new RecipeKey[]{
            ThaumcraftSchemas.integer("stage"),
            ThaumcraftSchemas.json("display_inputs"),
            ThaumcraftSchemas.integer("display_width")}));
    }

    @Override
    public void registerEvents() {
        AddonEvents.register();
    }

    @Override
    public void registerBindings(BindingsEvent event) {
        // Generation is delegated to the shared plugin hook, so effect rows are built whenever it
        // supplies server data.
        ThaumcraftKubeJSPlugin.onServerData(event, AddonEvents::generate);
    }
}
