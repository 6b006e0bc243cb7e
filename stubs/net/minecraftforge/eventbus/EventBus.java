// Stand-in for Forge's event bus: calls each listener whose event type fits the posted event.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private interface Listener {
        void accept(Object event) throws ReflectiveOperationException;
    }

    private final Map<Listener, Class<?>> listeners = new LinkedHashMap<>();

    // Takes the @SubscribeEvent methods of an object, or the static ones of a class.
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.put(event -> method.invoke(target, event), method.getParameterTypes()[0]);
            }
        }
    }

    public <T> void addListener(Consumer<T> listener) {
        listeners.put(((Consumer<Object>) listener)::accept,
                TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()));
    }

    /**
     * Calls listeners in registration order, without priorities or cancellation; Forge sorts
     * listeners by priority, and its post returns whether the event was cancelled.
     */
    public void post(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Listener, Class<?>> listener : listeners.entrySet()) {
            if (listener.getValue().isInstance(event)) {
                listener.getKey().accept(event);
            }
        }
    }
}
