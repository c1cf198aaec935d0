// Stand-in for Minecraft 1.20.1 StateDefinition: only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    /**
     * This stub builds states in the order properties were added, unlike Minecraft, which sorts
     * properties by name, so any() and getPossibleStates() can return a different order.
     * Minecraft's add also rejects malformed names and properties with fewer than two values,
     * which this stub accepts.
     */
    private StateDefinition(O owner, List<Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(Map.of());
        for (Property<?> property : properties) {
            List<Map<Property<?>, Comparable<?>>> expanded = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> values : combinations) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
                    next.put(property, value);
                    expanded.add(next);
                }
            }
            combinations = expanded;
        }
        for (Map<Property<?>, Comparable<?>> values : combinations) {
            Map<Property<?>, Comparable<?>> frozen = java.util.Collections.unmodifiableMap(values);
            this.states.put(frozen, factory.apply(owner, frozen));
        }
    }

    public List<S> getPossibleStates() {
        return List.copyOf(this.states.values());
    }

    public S m_61090_() { // any
        return this.states.values().iterator().next();
    }

    public S getState(Map<Property<?>, Comparable<?>> values) {
        return this.states.get(values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new HashMap<>();
        private final List<Property<?>> order = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... properties) { // add
            for (Property<?> property : properties) {
                if (this.properties.putIfAbsent(property.getName(), property) != null) {
                    throw new IllegalArgumentException("Duplicate property " + property.getName() + " on " + this.owner);
                }
                this.order.add(property);
            }
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(this.owner, this.order, factory);
        }
    }
}
