// Stand-in for Minecraft 1.20.1 RegistryAccess: only what the mod calls.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {
    };
}
