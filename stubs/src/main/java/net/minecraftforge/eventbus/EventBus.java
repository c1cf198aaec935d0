// Stand-in for Forge's EventBus: listeners by priority, found from @SubscribeEvent methods or given directly.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCancelled, Class<?> eventType, Consumer<Event> consumer,
            Set<Class<?>> rejected) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but no single Event parameter");
            }
            Object receiver = statics ? null : target;
            add(subscribe.priority(), subscribe.receiveCanceled(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(receiver, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException runtime ? runtime : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        // Forge reads a lambda's event type from its generic signature when the listener is added;
        // this stub stores none and leaves the matching to post.
        addListener(priority, false, null, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer) {
        add(priority, receiveCancelled, eventType, (Consumer<Event>) consumer);
    }

    private void add(EventPriority priority, boolean receiveCancelled, Class<?> eventType, Consumer<Event> consumer) {
        this.listeners.add(new Listener(priority, receiveCancelled, eventType, consumer, new HashSet<>()));
        this.listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(this.listeners)) {
            if (event.isCanceled() && !listener.receiveCancelled()) {
                continue;
            }
            if (listener.eventType() != null) {
                if (listener.eventType().isInstance(event)) {
                    listener.consumer().accept(event);
                }
                continue;
            }
            // A lambda listener's event type is the one its method takes: a cast failing in the lambda itself
            // means the event is not for it (remembered, so that the JVM never drops the trace of a hot cast).
            if (listener.rejected().contains(event.getClass())) {
                continue;
            }
            // Forge never passes a listener an event of another type; here each typeless listener
            // is invoked with every posted event whose class it has not yet rejected.
            try {
                listener.consumer().accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                // (the lambda's own frame is hidden on Java 17, so the cast shows at this call)
                if (trace.length == 0 || !trace[0].getClassName().contains("$$Lambda")
                        && !(trace[0].getClassName().equals(EventBus.class.getName()) && trace[0].getMethodName().equals("post"))) {
                    throw e;
                }
                listener.rejected().add(event.getClass());
            }
        }
        return event.isCanceled();
    }
}
