/*
 * Hooks a listener on the InfusionEvents effects handler that adds an aqua row and a splash
 * behavior only while scripting is true; the row appears after Host.reloadData, so the flag
 * together with the reloads inside try/finally decides whether it exists. The second test reads
 * the key names of the essentia schema under thaumicinfusion.
 */
package privanix;

import static org.junit.jupiter.api.Assertions.*;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.recipe.RecipeKey;
import dev.latvian.mods.kubejs.recipe.schema.RecipeNamespace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import privanix.compat.kubejs.AddonEvents;
import standin.host.Host;

/** A server script on InfusionEvents.effects (never under 20 ticks), and the essentia recipe schema. */
class KubeJSTest extends InGame {
    /**
     * The listener stays registered after the test, so this flag is what keeps later reloads from
     * adding aqua again.
     */
    static boolean scripting;
    static final List<BlockPos> splashed = new ArrayList<>();

    @Test
    void scriptRowsAndBehaviorsReachTheTickLoop() throws Exception {
        EventGroup.getGroups().get("InfusionEvents").getHandlers().get("effects").listen(event -> {
            if (!scripting) return;
            ((AddonEvents.Effects) event).add("aqua", "splash", 3, 5, "tick");
            ((AddonEvents.Effects) event).behavior("splash", context -> splashed.add(context.getPos()));
        });
        scripting = true;
        try {
            Host.reloadData();
            InfusionEffects.Definition aqua = InfusionEffects.get("aqua");
            assertEquals(3, aqua.cost());
            // A definition built with interval 0 gives 0 here, unlike the scripted row.
            assertEquals(0, InfusionEffects.interval(new InfusionEffects.Definition("aqua", 3, Set.of("tick"), 0, "splash", true)));
            BlockPos pos = infused(new BlockPos(352, 0, -300), "aqua");
            // A script's interval of 5 runs as 20.
            for (int tick = 0; tick < 40; tick++) Host.tick();
            // At 20 ticks each, 40 ticks call the behavior twice, both times with pos.
            assertEquals(List.of(pos, pos), splashed);
            InfusionData.remove(level, pos);
        } finally {
            scripting = false;
            Host.reloadData();
        }
        assertNull(InfusionEffects.get("aqua"));
    }

    @Test
    void essentiaRecipeSchemaIsRegistered() {
        assertTrue(RecipeNamespace.getAll().get("thaumicinfusion").get("essentia").keys().stream().map(RecipeKey::name).toList()
                .containsAll(List.of("stage", "display_inputs", "display_width")));
    }
}
