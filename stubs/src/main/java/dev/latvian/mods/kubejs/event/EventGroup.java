// Stand-in for KubeJS's EventGroup.
package dev.latvian.mods.kubejs.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class EventGroup {
    private static final Map<String, EventGroup> GROUPS = new LinkedHashMap<>();
    private final String name;
    private final Map<String, EventHandler> handlers = new LinkedHashMap<>();

    private EventGroup(String name) { this.name = name; }

    public static EventGroup of(String name) { return new EventGroup(name); }

    /**
     * The type supplier is ignored; KubeJS keeps it as the event class.
     */
    public EventHandler server(String name, Supplier<Class<? extends EventJS>> type) { return handlers.computeIfAbsent(name, k -> new EventHandler(this.name + "." + k)); }

    public void register() { GROUPS.put(name, this); }

    public static Map<String, EventGroup> getGroups() { return GROUPS; }

    public Map<String, EventHandler> getHandlers() { return handlers; }
}
