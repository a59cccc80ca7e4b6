/*
 * Holds the table of infusion definitions and the behaviors that run them. Definitions come from
 * the data-pack table thaumicinfusion/effects, which has built-in defaults, merged with ones added
 * in code by add(). Behaviors come from registerBehavior() and from a script map that is replaced
 * as a whole. Each reload validates enabled definitions against built-in hooks, known behaviors
 * and known aspects. At run time get() normalizes an aspect id, interval() picks the tick
 * interval, and apply() dispatches to a script behavior, then a registered one, then
 * InfusionRuntime.effect.
 */
package privanix;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;

import tc4revival.aspect.TCAspects;

import thaumcraft.api.data.PackDataTable;
import thaumcraft.api.data.PackFields;

public class InfusionEffects {
    public record Definition(String aspect, int cost, Set<String> hooks, int interval, String behavior, boolean enabled) {
        /**
         * Shorthand for code-added definitions: the behavior is the aspect id itself and the
         * definition is enabled.
         */
        public Definition(String aspect, int cost, Set<String> hooks, int interval) {
            this(aspect, cost, Set.copyOf(hooks), interval, aspect, true);
        }
    }

    @FunctionalInterface
    public interface Behavior {
        void apply(ServerLevel level, BlockPos pos, InfusionData.Entry entry, Definition definition, Set<UUID> flying);
    }

    private static final Map<String, Behavior> BEHAVIORS = new ConcurrentHashMap<>();
    /**
     * Swapped as a whole and never mutated, so readers see either the old map or the new one.
     */
    private static volatile Map<String, Behavior> scriptBehaviors = Map.of();

    public static void replaceScriptBehaviors(Map<String, Behavior> current) {
        scriptBehaviors = Map.copyOf(current);
    }

    private static final Map<String, Definition> EXTENSIONS = new ConcurrentHashMap<>();
    private static final PackDataTable<Definition> TABLE = PackDataTable.register(
            "thaumicinfusion/effects", true, InfusionEffects::decode)
            .builtins("thaumicinfusion", "defaults")
            .validateOnReload(InfusionEffects::validate);

    private static void validate(Definition definition) {
        // Disabled definitions skip every check, so they may name hooks, behaviors or aspects that
        // do not exist.
        if (!definition.enabled()) return;
        for (String hook : definition.hooks()) {
            if (!NativeHooks.ALL.contains(hook)) {
                throw new IllegalArgumentException("hooks: unknown " + hook);
            }
        }
        String behavior = definition.behavior();
        // A behavior is known if it is a built-in definition id, a registered behavior or a script
        // behavior.
        if (!TABLE.defaultValues().containsKey(behavior)
                && !BEHAVIORS.containsKey(behavior)
                && !scriptBehaviors.containsKey(behavior)) {
            throw new IllegalArgumentException("behavior: unknown " + behavior);
        }
        // Built-in ids count as aspects even when the aspect catalog cannot find them.
        if (!TABLE.defaultValues().containsKey(definition.aspect())
                && TCAspects.catalog().find(definition.aspect()).isEmpty()) {
            throw new IllegalArgumentException("aspect: unknown " + definition.aspect());
        }
    }

    // Hooks used by the built-in definitions; lazily initialized after TABLE is registered.
    private static class NativeHooks {
        static final Set<String> ALL = TABLE.defaultValues().values().stream().flatMap(rule -> rule.hooks().stream())
                .collect(Collectors.toUnmodifiableSet());
    }

    public static final Map<String, Definition> ALL = PackFields.view(InfusionEffects::definitions);

    private static Definition decode(JsonObject row) {
        String aspect = PackFields.id(row, "aspect");
        // Rejects rows whose aspect and id differ.
        if (!aspect.equals(PackFields.id(row, "id"))) throw new IllegalArgumentException("aspect must equal id");
        // cost is read with bounds 1 and 10000 and interval with bounds 0 and 72000; enabled falls
        // back to true when it is absent.
        return new Definition(aspect, PackFields.integer(row, "cost", 1, 10000), PackFields.strings(row, "hooks"),
                PackFields.integer(row, "interval", 0, 72000), PackFields.id(row, "behavior"),
                GsonHelper.m_13855_(row, "enabled", true));
    }

    // Data-pack definitions take precedence over ones registered through add().
    private static Map<String, Definition> definitions() {
        Map<String, Definition> data = TABLE.values();
        // With no code-added definitions, the table's map is returned as is, which avoids building
        // a merged copy on each call.
        if (EXTENSIONS.isEmpty()) return data;
        LinkedHashMap<String, Definition> merged = new LinkedHashMap<>(EXTENSIONS);
        merged.putAll(data);
        return Collections.unmodifiableMap(merged);
    }

    public static void registerBehavior(String id, Behavior behavior) {
        // putIfAbsent makes the duplicate check and the insert a single atomic step; a null
        // behavior throws before anything is inserted.
        if (BEHAVIORS.putIfAbsent(id, Objects.requireNonNull(behavior)) != null) {
            throw new IllegalArgumentException("Duplicate infusion behavior " + id);
        }
    }

    public static synchronized void add(String id, int cost, int interval, String... hooks) {
        // Checks against the merged view, so an id already in the data-pack table or added earlier
        // is rejected; synchronized keeps two add calls from passing this check together.
        if (ALL.containsKey(id)) throw new IllegalArgumentException("Duplicate infusion " + id);
        EXTENSIONS.put(id, new Definition(id, cost, Set.of(hooks), interval));
    }

    public static String local(String aspect) {
        // Example: thaumcraft:lucrum becomes lucrum, since 11 is the length of the thaumcraft:
        // prefix, and forbidden_magic:infernus becomes infernus; other ids pass through unchanged.
        if (aspect.startsWith("thaumcraft:")) return aspect.substring(11);
        return aspect.equals("forbidden_magic:infernus") ? "infernus" : aspect;
    }

    public static Definition get(String aspect) {
        return ALL.get(local(aspect));
    }

    // Script behaviors run at most once every 20 ticks.
    public static int interval(Definition definition) {
        int interval = InfusionConfig.interval(definition);
        // Example: a configured interval of 5 for a script behavior becomes 20, 40 stays 40, and 0
        // stays 0 because the floor applies only to positive intervals.
        return interval > 0 && scriptBehaviors.containsKey(definition.behavior()) ? Math.max(20, interval) : interval;
    }

    public static void apply(ServerLevel level, BlockPos pos, InfusionData.Entry entry, Definition definition,
            Set<UUID> flying) {
        // A script behavior with the same id takes priority over a registered one; when there is
        // neither, the runtime effect handles the behavior id.
        Behavior custom = scriptBehaviors.getOrDefault(definition.behavior(), BEHAVIORS.get(definition.behavior()));
        if (custom != null) custom.apply(level, pos, entry, definition, flying);
        else InfusionRuntime.effect(level, pos, entry, definition.behavior(), flying, definition.aspect());
    }
}
