// Stand-in for Minecraft 1.20.1 TagKey: only what the mod calls.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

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

    /**
     * Minecraft's TagKey holds no members; this stub caches them in the static CONTENTS map, which
     * is filled by bind or, on the first lookup, from the tag's JSON on the class path.
     */
    public boolean contains(T value) {
        if (!CONTENTS.containsKey(this)) {
            bind(readJson());
        }
        return CONTENTS.get(this).contains(value);
    }

    private List<T> readJson() {
        Registry<T> values = Registry.byKey(this.registry);
        String path = "data/" + this.location.m_135827_() + "/tags/" + this.registry.m_135782_().m_135815_() + "s/"
                + this.location.m_135815_() + ".json";
        List<T> found = new ArrayList<>();
        JsonObject json = ResourceManager.readJson(path);
        if (json == null) {
            return found;
        }
        for (JsonElement entry : json.getAsJsonArray("values")) {
            String id = entry.getAsString();
            if (id.startsWith("#")) {
                TagKey<T> nested = m_203882_(this.registry, new ResourceLocation(id.substring(1)));
                values.getValues().stream().filter(nested::contains).forEach(found::add);
            } else {
                found.add(values.getValue(new ResourceLocation(id)));
            }
        }
        return found;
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
