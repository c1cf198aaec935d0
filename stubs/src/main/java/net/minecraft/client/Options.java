// Stand-in for Minecraft 1.20.1 Options: only what the mod calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement"); // keyJump
}
