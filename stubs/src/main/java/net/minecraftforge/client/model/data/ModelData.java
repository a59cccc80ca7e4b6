// Stand-in for Forge 1.20.1's ModelData.
package net.minecraftforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData(Map.of());
    private final Map<ModelProperty<?>, Object> properties;

    private ModelData(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }

    public Builder derive() { return new Builder(new HashMap<>(properties)); }

    @SuppressWarnings("unchecked")
    public <T> T get(ModelProperty<T> property) { return (T) properties.get(property); }

    public static final class Builder {
        private final Map<ModelProperty<?>, Object> properties;

        private Builder(Map<ModelProperty<?>, Object> properties) { this.properties = properties; }

        /**
         * Values are not checked against the property here, unlike Forge, where with rejects a
         * value that fails the ModelProperty's predicate.
         */
        public <T> Builder with(ModelProperty<T> property, T value) { properties.put(property, value); return this; }
        public ModelData build() { return new ModelData(Map.copyOf(properties)); }
    }
}
