/*
 * Defines the dessert-pool food enchantments, each with an id, a level cap, curse and treasure
 * flags and an offer weight of at least 1. Display names keep the level between 1 and
 * maxStoredLevel() and colour curses red and treasures gold; descriptions use one fixed
 * translation key per enchantment.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum DessertFoodEnchantment implements FoodEnchantmentDefinition {
    /**
     * Arguments are path, maxLevel, curse, treasure and offerWeight; PURIFICATION and SYRUP_WINGS
     * are treasures, and HIGH_HEAT_CURSE is the only curse, with weight 1.
     */
    PURIFICATION("purification", 1, false, true, 10),
    CLEANSE("cleanse", 1, false, false, 8),
    SWEETNESS("sweetness", 5, false, false, 12),
    FAVOR("favor", 5, false, false, 10),
    SYRUP_WINGS("syrup_wings", 1, false, true, 8),
    HIGH_HEAT_CURSE("high_heat_curse", 5, true, false, 1);

    private final ResourceLocation id;
    private final int maxLevel;
    private final boolean curse;
    private final boolean treasure;
    private final int offerWeight;

    DessertFoodEnchantment(String path, int maxLevel, boolean curse, boolean treasure, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        this.curse = curse;
        this.treasure = treasure;
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override public ResourceLocation id() { return id; }
    @Override public ResourceLocation poolId() { return FoodEnchantmentPools.DESSERT; }
    @Override public int maxLevel() { return maxLevel; }
    @Override public int offerWeight() { return offerWeight; }
    @Override public boolean isCurse() { return curse; }
    @Override public boolean isTreasure() { return treasure; }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        // Level 0 is shown as 1, and a level above the stored cap is shown as the cap.
        int safeLevel = Math.max(1, Math.min(level, maxStoredLevel()));
        Component name = Component.m_237115_(translationKey()).m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + safeLevel));
        if (curse) {
            return name.m_6881_().m_130940_(ChatFormatting.RED);
        }
        return treasure ? name.m_6881_().m_130940_(ChatFormatting.GOLD) : name;
    }

    @Override
    public Component description(int level) {
        // The level argument is ignored, so every level shares one description.
        return Component.m_237115_(translationKey() + ".description");
    }
}
