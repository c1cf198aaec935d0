// Stand-in for Minecraft 1.20.1 Packet: only what the mod calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
