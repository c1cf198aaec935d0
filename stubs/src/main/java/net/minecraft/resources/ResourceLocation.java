// Stand-in for Minecraft 1.20.1 ResourceLocation: only what the mod calls.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * No character checks here, while the real class throws ResourceLocationException on an
     * invalid namespace or path.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation m_135820_(String location) { // tryParse
        return location == null || location.isEmpty() ? null : new ResourceLocation(location);
    }

    public String m_135815_() { // getPath
        return this.path;
    }

    public String m_135827_() { // getNamespace
        return this.namespace;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && this.namespace.equals(location.namespace)
                && this.path.equals(location.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.namespace, this.path);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }

    @Override
    public int compareTo(ResourceLocation other) {
        // Compares the namespace first, through the full string, while the real class compares the
        // path first and then the namespace.
        return this.toString().compareTo(other.toString());
    }
}
