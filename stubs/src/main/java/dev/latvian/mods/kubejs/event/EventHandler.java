// Stand-in for KubeJS's EventHandler.
package dev.latvian.mods.kubejs.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventHandler {
    private final String name;
    private final List<Consumer<EventJS>> listeners = new CopyOnWriteArrayList<>();

    EventHandler(String name) { this.name = name; }

    public void listen(Consumer<EventJS> listener) { listeners.add(listener); }

    /** A throwing listener is reported like a script error. */
    public void post(EventJS event) {
        for (Consumer<EventJS> listener : listeners) {
            // Printed to standard error; KubeJS logs handler errors to the script console.
            try { listener.accept(event); } catch (RuntimeException e) { System.err.println("Error in " + name + " script handler: " + e); }
        }
    }
}
