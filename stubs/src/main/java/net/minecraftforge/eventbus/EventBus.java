// Stand-in for Forge's EventBus: listeners by the object or class that registered them.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {

    public final Map<Object, List<Consumer<Object>>> listeners = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.put(listener, List.of(event -> {
            if (type.isInstance(event))
                listener.accept((T) event);
        }));
    }

    /** A class registers its static @SubscribeEvent methods, an object its instance ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        List<Consumer<Object>> methods = new ArrayList<>();
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                methods.add(event -> {
                    try {
                        if (method.getParameterTypes()[0].isInstance(event))
                            method.invoke(isClass ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        // A listener's own exception arrives wrapped twice here, whereas Forge's
                        // bus rethrows the exception itself.
                        throw new IllegalStateException(e);
                    }
                });
            }
        listeners.put(target, methods);
    }

    public void post(Object event) {
        // Listeners run in registration order, without the priorities or cancellation of Forge's
        // bus.
        listeners.values().forEach(list -> list.forEach(listener -> listener.accept(event)));
    }
}
