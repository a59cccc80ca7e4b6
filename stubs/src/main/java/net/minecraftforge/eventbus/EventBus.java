// Stand-in for Forge 1.20.1's EventBus: by event type, in registration order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> handler) {}
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, isClass ? null : target, e)));
        }
    }

    /**
     * priority and receiveCancelled are ignored, so listeners run in registration order, unlike
     * Forge, which orders them by priority.
     */
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, (Consumer<Event>) consumer));
    }

    public boolean post(Event event) {
        // Every matching listener runs even after an earlier one cancels, unlike Forge, which by
        // default skips listeners once the event is canceled.
        for (Listener l : listeners) if (l.type.isInstance(event)) l.handler.accept(event);
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (ReflectiveOperationException e) {
            var cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw cause instanceof RuntimeException r ? r : new RuntimeException(cause);
        }
    }
}
