/*
 * Defines a KubeJS server event group with one "effects" event, through which scripts add rows of
 * infusion effect data and register named behavior callbacks. generate creates a fresh Effects
 * event for each call, publishes it into the data pack under "thaumicinfusion/effects", and then
 * passes the behaviors it collected to InfusionEffects.replaceScriptBehaviors.
 */
package privanix.compat.kubejs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.script.data.DataPackEventJS;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

import tc4revival.compat.kubejs.PackRowsEvent;

import privanix.InfusionEffects;

public final class AddonEvents {
    private static final EventGroup GROUP = EventGroup.of("InfusionEvents");
    /**
     * Server-side handler for the "effects" event; it is only usable once register has registered
     * GROUP.
     */
    private static final EventHandler EFFECTS = GROUP.server("effects", () -> Effects.class);

    public static void register() {
        GROUP.register();
    }

    public static void generate(DataPackEventJS pack) {
        var event = new Effects();
        event.publish(EFFECTS, pack, "thaumicinfusion/effects");
        // Runs after publish so that it receives whatever the behavior map holds once publishing
        // has finished.
        InfusionEffects.replaceScriptBehaviors(event.behaviors);
    }

    public static class Effects extends PackRowsEvent {
        /**
         * Keyed by behavior id in insertion order; registering the same id twice keeps only the
         * later callback.
         */
        private final Map<String, InfusionEffects.Behavior> behaviors = new LinkedHashMap<>();

        /**
         * The row is keyed through row(aspect), and the varargs hooks are stored as
         * List.of(hooks), which throws NullPointerException if any hook is null.
         */
        public PackRowsEvent.Row add(String aspect, String behavior, int cost, int interval, String... hooks) {
            var row = new PackRowsEvent.Row(row(aspect));
            return row.set("aspect", aspect).behavior(behavior).set("cost", cost).set("interval", interval).set("hooks", List.of(hooks));
        }

        // Registers a script callback as a named infusion behavior
        public void behavior(String id, Consumer<Context> callback) {
            // The context takes its aspect from the definition that runs the behavior.
            behaviors.put(id, (level, pos, entry, definition, flying) -> invoke(id, () -> callback.accept(new Context(level, pos, definition.aspect()))));
        }
    }

    /**
     * Passed to each script callback; the getters expose the same three components under get-style
     * names.
     */
    public record Context(ServerLevel level, BlockPos pos, String aspect) {
        public ServerLevel getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public String getAspect() {
            return aspect;
        }
    }
}
