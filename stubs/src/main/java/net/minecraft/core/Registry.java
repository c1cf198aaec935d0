// Stand-in for Minecraft 1.20.1 Registry, which also serves as Forge's registry: ids to values and back.
package net.minecraft.core;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * One class stands in for both the game's registry and Forge's; it is never frozen, so
 * registration is accepted at any time, whereas Minecraft's built-in registries reject new entries
 * once frozen.
 */
public class Registry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        REGISTRIES.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        Registry<?> registry = REGISTRIES.get(key);
        return registry != null ? (Registry<T>) registry : new Registry<>(key);
    }

    public static <T, V extends T> V m_122965_(Registry<T> registry, ResourceLocation id, V value) { // register
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key);
        }
        registry.byId.put(id, value);
        registry.byValue.put(value, id);
        return value;
    }

    @Override
    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return this.key;
    }

    public ResourceLocation m_7981_(T value) { // getKey
        return this.byValue.get(value);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return this.byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return this.byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(this.byId.values());
    }

    public Map<ResourceLocation, T> entries() {
        return Collections.unmodifiableMap(this.byId);
    }
}
