// Stand-in for Forge's event bus; typetools finds each listener's event class.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.add(Map.entry(type, (Consumer<Event>) listener));
    }

    public void post(Event event) {
        for (Map.Entry<Class<?>, Consumer<Event>> listener : listeners) {
            // Listeners run in the order they were added, with no priorities or cancelling, unlike
            // Forge's bus.
            if (listener.getKey().isInstance(event)) listener.getValue().accept(event);
        }
    }
}
