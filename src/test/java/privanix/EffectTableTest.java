/*
 * Checks the effect table. Built-in rows must exist, a pack table can override rows, and reload
 * drops rows with an unknown hook, behavior or aspect. add() and registerBehavior() must reject
 * duplicates, and added effects must run from the tick loop. Each test restores shared state, by
 * reloading data or removing its infusion, so later tests see the built-in table.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

import standin.host.Host;
import thaumcraft.api.data.PackDataTable;

/** The effect table: built-in rows, pack overrides, validation on reload, add() and registerBehavior(). */
class EffectTableTest extends InGame {
    @Test
    void builtInRowsNameEveryEffectTheCodeUses() {
        // Rows that no other test uses.
        assertTrue(InfusionEffects.ALL.keySet().containsAll(Set.of("vinculum", "victus", "mortuus", "perditio", "alienis",
                "venenum", "sano", "tempestas", "terra")));
        // A namespaced id resolves to the row for the aspect after the colon, as these two checks
        // expect.
        assertEquals("infernus", InfusionEffects.get("forbidden_magic:infernus").aspect());
        assertEquals("lux", InfusionEffects.get("thaumcraft:lux").aspect());
    }

    @Test
    void packRowsOverrideAndInvalidRowsAreDropped() throws Exception {
        // Each row aims at one rule: aer overrides cost, aqua names an unknown hook, tempestas an
        // unknown behavior, nonsense an unknown aspect, and sano is valid but has enabled false.
        String rows = """
                [{"id": "aer", "aspect": "aer", "cost": 99, "hooks": ["contact"], "interval": 20, "behavior": "aer"},
                 {"id": "aqua", "aspect": "aqua", "cost": 1, "hooks": ["splash"], "interval": 0, "behavior": "lux"},
                 {"id": "tempestas", "aspect": "tempestas", "cost": 1, "hooks": ["tick"], "interval": 1, "behavior": "storm"},
                 {"id": "nonsense", "aspect": "nonsense", "cost": 1, "hooks": [], "interval": 0, "behavior": "lux"},
                 {"id": "sano", "aspect": "sano", "cost": 16, "hooks": ["tick"], "interval": 20, "behavior": "sano", "enabled": false}]""";
        try {
            // The rows are fed in under the thaumicinfusion/effects path as one pack table.
            PackDataTable.reloadAll(Map.of(new ResourceLocation("test", "thaumicinfusion/effects/rows"), JsonParser.parseString(rows)));
            assertEquals(99, InfusionEffects.get("aer").cost());
            assertNull(InfusionEffects.get("aqua"), "unknown hook");
            assertNull(InfusionEffects.get("tempestas"), "unknown behavior");
            assertNull(InfusionEffects.get("nonsense"), "unknown aspect");
            InfusionData.Entry entry = new InfusionData.Entry();
            entry.aspects.add("sano");
            // A row with enabled false turns the effect off, so an entry holding sano reports that
            // it does not have it.
            assertFalse(InfusionConfig.enabled("sano"));
            assertFalse(entry.has("sano"));
        } finally {
            // Reloading data brings back the built-in rows, where aer costs 8 again.
            Host.reloadData();
        }
        assertEquals(8, InfusionEffects.get("aer").cost());
    }

    @Test
    void addedEffectsRunTheirRegisteredBehaviorFromTheTickLoop() {
        // A second add with the same id, or one with a built-in id such as lux, throws
        // IllegalArgumentException.
        InfusionEffects.add("testextension", 1, 2, "tick");
        assertThrows(IllegalArgumentException.class, () -> InfusionEffects.add("testextension", 1, 2, "tick"));
        assertThrows(IllegalArgumentException.class, () -> InfusionEffects.add("lux", 1, 2, "tick"));
        List<BlockPos> ran = new ArrayList<>();
        // A behavior can be registered only once per id; the second call throws.
        InfusionEffects.registerBehavior("testextension", (level, pos, entry, definition, flying) -> ran.add(pos));
        assertThrows(IllegalArgumentException.class, () -> InfusionEffects.registerBehavior("testextension", (l, p, e, d, f) -> {}));
        BlockPos pos = infused(new BlockPos(320, 0, -300), "testextension");
        // Four ticks give two runs at pos, so this effect runs every second tick.
        for (int tick = 0; tick < 4; tick++) Host.tick();
        assertEquals(List.of(pos, pos), ran);
        InfusionData.remove(level, pos);
    }
}
