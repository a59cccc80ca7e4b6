// Stand-in for the host mod's PackFields.
package thaumcraft.api.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class PackFields {
    /** The callers check that the id names something known. */
    public static String id(JsonObject row, String key) { return row.get(key).getAsString(); }

    public static int integer(JsonObject row, String key, int min, int max) {
        int value = row.get(key).getAsBigDecimal().intValueExact();
        if (value < min || value > max) throw new IllegalArgumentException(key + ": " + value + " not in " + min + ".." + max);
        return value;
    }

    public static Set<String> strings(JsonObject row, String key) {
        Set<String> values = new LinkedHashSet<>();
        for (JsonElement element : row.getAsJsonArray(key)) values.add(element.getAsString());
        return Collections.unmodifiableSet(values);
    }

    public static <K, V> Map<K, V> view(Supplier<Map<K, V>> source) {
        return new AbstractMap<>() {
            @Override public Set<Entry<K, V>> entrySet() { return Collections.unmodifiableMap(source.get()).entrySet(); }
        };
    }
}
