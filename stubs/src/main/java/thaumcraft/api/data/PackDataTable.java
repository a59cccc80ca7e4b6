// Stand-in for the host mod's PackDataTable: rows by id, built in and from data packs.
package thaumcraft.api.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public final class PackDataTable<T> {
    private static final List<PackDataTable<?>> TABLES = new ArrayList<>();
    private final String path;
    private final Function<JsonObject, T> decode;
    private Consumer<T> check = row -> {};
    private volatile Map<String, T> builtins = Map.of(), values = Map.of();
    private ResourceLocation builtinFile;

    private PackDataTable(String path, Function<JsonObject, T> decode) { this.path = path; this.decode = decode; }

    /** Rows live in data/<ns>/<path>/*.json; one table serves both sides here. */
    public static <T> PackDataTable<T> register(String path, boolean synced, Function<JsonObject, T> decode) {
        PackDataTable<T> table = new PackDataTable<>(path, decode);
        TABLES.add(table);
        return table;
    }

    /** The built-in rows, data/<namespace>/<path>/<name>.json on the class path. */
    public PackDataTable<T> builtins(String namespace, String name) {
        String file = "data/" + namespace + "/" + path + "/" + name + ".json";
        builtinFile = new ResourceLocation(namespace, path + "/" + name);
        InputStream in = Objects.requireNonNull(PackDataTable.class.getClassLoader().getResourceAsStream(file), file);
        values = builtins = Collections.unmodifiableMap(decodeInto(file, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)), new LinkedHashMap<>()));
        return this;
    }

    public PackDataTable<T> validateOnReload(Consumer<T> check) { this.check = check; return this; }

    public Map<String, T> values() { return values; }

    public Map<String, T> defaultValues() { return builtins; }

    /** Host side: (ns, path) of data/<ns>/<path>.json to its JSON; the built-in file is the base, not a pack file. */
    public static void reloadAll(Map<ResourceLocation, JsonElement> files) {
        for (PackDataTable<?> table : TABLES) table.reload(files);
    }

    private void reload(Map<ResourceLocation, JsonElement> files) {
        Map<String, T> rows = new LinkedHashMap<>(builtins);
        files.forEach((id, json) -> { if (id.m_135815_().startsWith(path + "/") && !id.equals(builtinFile)) decodeInto(id.toString(), json, rows); });
        rows.entrySet().removeIf(row -> {
            try { check.accept(row.getValue()); return false; } catch (RuntimeException e) { System.err.println("Dropped row " + row.getKey() + " of " + path + ": " + e.getMessage()); return true; }
        });
        values = Collections.unmodifiableMap(rows);
    }

    private Map<String, T> decodeInto(String file, JsonElement json, Map<String, T> rows) {
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            try { rows.put(element.getAsJsonObject().get("id").getAsString(), decode.apply(element.getAsJsonObject())); }
            catch (RuntimeException e) { System.err.println("Skipped row " + element + " in " + file + ": " + e.getMessage()); }
        }
        return rows;
    }
}
