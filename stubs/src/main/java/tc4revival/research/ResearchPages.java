// Stand-in for the host mod's ResearchPages: the book pages in assets/thaumcraft/research_pages.json.
package tc4revival.research;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResearchPages {
    private static ResearchPages bundled;
    private final Map<String, List<ResearchPage>> entries = new LinkedHashMap<>();

    public Map<String, List<ResearchPage>> entries() { return entries; }

    /** Research id to its pages, read once from every such file on the class path. */
    public static synchronized ResearchPages bundled() {
        if (bundled != null) return bundled;
        bundled = new ResearchPages();
        try {
            for (URL file : Collections.list(ResearchPages.class.getClassLoader().getResources("assets/thaumcraft/research_pages.json"))) {
                try (InputStreamReader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(research -> research.getValue().getAsJsonArray().forEach(element -> {
                        JsonObject page = element.getAsJsonObject();
                        bundled.entries.computeIfAbsent(research.getKey(), k -> new ArrayList<>())
                            .add(new ResearchPage(page.get("id").getAsString(), page.get("component"), page.has("amends") ? page.get("amends").getAsString() : null));
                    }));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bundled;
    }
}
