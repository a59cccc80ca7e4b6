// Stand-in for the host mod's TCAspects.
package tc4revival.aspect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class TCAspects {
    private static final Catalog CATALOG = new Catalog();

    static {
        Object[] rows = {"aer", 0xFFFF7E, "terra", 0x56C000, "ignis", 0xFF5A01, "aqua", 0x3CD4FC, "ordo", 0xD5D4EC,
            "perditio", 0x404040, "lux", 0xFFF663, "tempestas", 0xFFFFFF, "gelum", 0xE1FFFF, "vitreus", 0x80FFFF,
            "victus", 0xDE0005, "venenum", 0x89F000, "potentia", 0xC0FFFF, "permutatio", 0x578357, "mortuus", 0x887788,
            "volatus", 0xE7E7D7, "spiritus", 0xEBEBFB, "sano", 0xFF2F34, "iter", 0xE0585B, "alienis", 0x805080,
            "bestia", 0x9F6409, "exanimis", 0x3A4000, "cognitio", 0xFFC2B3, "sensus", 0x0FD9FF, "humanus", 0xFFD7C0,
            "messis", 0xE1B371, "lucrum", 0xE6BE44, "fabrico", 0x809D80, "pannus", 0xEAEAC2, "machina", 0x8080A0,
            "vinculum", 0x9A8080, "forbidden_magic:infernus", 0xFF0000};
        for (int i = 0; i < rows.length; i += 2) {
            String tag = (String) rows[i];
            ResourceLocation id = new ResourceLocation(tag.contains(":") ? tag : "thaumcraft:" + tag);
            CATALOG.byTag.put(tag, new Aspect(tag, (Integer) rows[i + 1], new ResourceLocation(id.m_135827_(), "textures/aspects/" + id.m_135815_() + ".png")));
        }
    }

    public static Catalog catalog() { return CATALOG; }

    public static final class Catalog {
        private final Map<String, Aspect> byTag = new LinkedHashMap<>();

        public Optional<Aspect> find(String tag) { return Optional.ofNullable(byTag.get(tag)); }

        public Aspect require(String tag) { return find(tag).orElseThrow(); }

        public List<Aspect> all() { return List.copyOf(byTag.values()); }
    }
}
