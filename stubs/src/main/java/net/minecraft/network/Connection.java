// Stand-in for Minecraft 1.20.1 Connection: only what the mod calls.
package net.minecraft.network;

public class Connection {
}
