// Stand-in for Forge 47 RegistryObject: a value looked up in its registry by id once registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<? extends Registry<? super T>> registryKey;

    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<? super T>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looks the id up on every call, where Forge returns the value it stored when the registry
        // was filled.
        Object value = Registry.byKey((ResourceKey<Registry<Object>>) (ResourceKey<?>) this.registryKey).getValue(this.id);
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + this.id);
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public boolean isPresent() {
        return Registry.byKey((ResourceKey<Registry<Object>>) (ResourceKey<?>) this.registryKey).containsKey(this.id);
    }

    public ResourceLocation getId() {
        return this.id;
    }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() {
        return ResourceKey.m_135785_((ResourceKey<Registry<T>>) (ResourceKey<?>) this.registryKey, this.id);
    }
}
