// Stand-in for Minecraft 1.20.1's Language: en_us.json of each namespace in directory roots.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    private Language() {
        try {
            for (var root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Roots inside jars are skipped, so only assets in directories load, unlike
                // Minecraft's resource packs.
                if (!root.getProtocol().equals("file")) continue;
                for (File space : new File(root.toURI()).listFiles()) {
                    var file = space.toPath().resolve("lang/en_us.json");
                    if (Files.isRegularFile(file)) JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(row -> table.put(row.getKey(), row.getValue().getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** getOrDefault */
    public String m_6834_(String key) { return table.getOrDefault(key, key); }
}
