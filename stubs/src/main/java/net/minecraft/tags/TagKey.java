// Stand-in for Minecraft 1.20.1 TagKey: only what the mod calls.
package net.minecraft.tags;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<TagKey<?>, Set<Object>> CONTENTS = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { // create
        return new TagKey<>(registry, location);
    }

    public ResourceKey<? extends Registry<T>> registry() {
        return this.registry;
    }

    public ResourceLocation location() {
        return this.location;
    }

    public void bind(Collection<? extends T> values) {
        CONTENTS.computeIfAbsent(this, key -> Collections.newSetFromMap(new java.util.IdentityHashMap<>())).addAll(values);
    }

    public boolean contains(T value) {
        return CONTENTS.getOrDefault(this, Set.of()).contains(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TagKey<?> key && this.registry.equals(key.registry) && this.location.equals(key.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registry, this.location);
    }

    @Override
    public String toString() {
        return "TagKey[" + this.registry.m_135782_() + " / " + this.location + "]";
    }
}
