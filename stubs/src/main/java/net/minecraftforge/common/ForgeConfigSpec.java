// Stand-in for Forge 1.20.1's ForgeConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import com.electronwill.nightconfig.core.CommentedConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig childConfig;

    public boolean isLoaded() { return childConfig != null; }
    public void correct(CommentedConfig config) { for (ConfigValue<?> v : values) config.set(v.path, v.corrector.apply(config.get(v.path))); }
    public void acceptConfig(CommentedConfig config) { childConfig = config; }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * The comment is dropped here, while Forge attaches it to the next defined value and
         * writes it into the file.
         */
        public Builder comment(String... comment) { return this; }
        public Builder push(String path) { currentPath.add(path); return this; }
        /**
         * Popping an empty path throws IndexOutOfBoundsException here, while Forge rejects it with
         * IllegalArgumentException.
         */
        public Builder pop() { currentPath.remove(currentPath.size() - 1); return this; }

        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(), path, o -> o instanceof Boolean ? o : defaultValue); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), path, o -> o instanceof Integer i ? Math.max(min, Math.min(max, i)) : defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), path, o -> o instanceof List<?> list ? list.stream().filter(elementValidator).toList() : defaultValue);
        }

        public ForgeConfigSpec build() { return spec; }

        private <V extends ConfigValue<?>> V add(V value, String path, UnaryOperator<Object> corrector) {
            value.path.addAll(currentPath);
            value.path.addAll(List.of(path.split("\\.")));
            value.corrector = corrector;
            value.spec = spec;
            spec.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path = new ArrayList<>();
        UnaryOperator<Object> corrector;
        ForgeConfigSpec spec;

        public T get() { return loaded().get(path); }
        public void set(T value) { loaded().set(path, value); }

        private CommentedConfig loaded() {
            if (spec.childConfig == null) throw new IllegalStateException("Config not loaded");
            return spec.childConfig;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}
    public static class IntValue extends ConfigValue<Integer> {}
}
