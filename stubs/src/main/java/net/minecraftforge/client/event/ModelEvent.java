// Stand-in for Forge 1.20.1's ModelEvent.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class ModelEvent extends Event {
    public static class RegisterAdditional extends ModelEvent {
        private final List<ResourceLocation> models;

        public RegisterAdditional(List<ResourceLocation> models) { this.models = models; }

        /**
         * Duplicates are kept here; Forge's event collects models in a set.
         */
        public void register(ResourceLocation model) { models.add(model); }
    }

    public static class ModifyBakingResult extends ModelEvent {
        private final Map<ResourceLocation, BakedModel> models;

        public ModifyBakingResult(Map<ResourceLocation, BakedModel> models) { this.models = models; }

        public Map<ResourceLocation, BakedModel> getModels() { return models; }
    }
}
