/*
 * Defines the three fruit-pool food enchantments. Each one has a namespaced id, an offered max
 * level of 5 and an offer weight. Display name and description come from translation keys built on
 * the id path. Only JUICE passes a value into its description: its duration in seconds for the
 * level.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public enum FruitFoodEnchantment implements FoodEnchantmentDefinition {
    QUALITY_OF_LIFE("quality_of_life", 10),
    FLAVOR("flavor", 10),
    JUICE("juice", 10);

    private final ResourceLocation id;
    private final int offerWeight;

    FruitFoodEnchantment(final String path, final int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        // Weights below 1 are raised to 1.
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.FRUIT;
    }

    @Override
    public int maxLevel() {
        return 5;
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        // Clamped into 1..maxStoredLevel, so a level of 0 still shows as level 1.
        int safeLevel = Math.max(1, Math.min(level, maxStoredLevel()));
        return Component.m_237115_(translationKey()).m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + safeLevel));
    }

    @Override
    public Component description(int level) {
        if (this == JUICE) {
            return Component.m_237110_(translationKey() + ".description", juiceDurationSeconds(level));
        }
        return Component.m_237115_(translationKey() + ".description");
    }

    /**
     * Clamped to 1..5 before indexing: level 3 gives 60 seconds, and level 9 gives 120.
     */
    public static int juiceDurationSeconds(int level) {
        final int[] durations = new int[]{30, 45, 60, 90, 120};
        return durations[Math.max(1, Math.min(level, 5)) - 1];
    }

}
