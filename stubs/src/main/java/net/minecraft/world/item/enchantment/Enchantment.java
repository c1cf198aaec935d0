// Stand-in for Minecraft 1.20.1 Enchantment: only what the mod calls.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
