// Stand-in for Minecraft 1.20.1 Enchantments: only what the mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    static final Registry<Enchantment> REGISTRY = Registry.byKey(ResourceKey.<Enchantment>m_135788_(new ResourceLocation("minecraft", "enchantment")));
    public static final Enchantment f_44978_ = register("smite"); // SMITE
    public static final Enchantment f_44979_ = register("bane_of_arthropods"); // BANE_OF_ARTHROPODS

    private static Enchantment register(String name) {
        // Bare here; Minecraft's are damage enchantments with rarity and slots.
        return Registry.m_122965_(REGISTRY, new ResourceLocation("minecraft", name), new Enchantment() {
        });
    }
}
