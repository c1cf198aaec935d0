/*
 * Defines four seafood-pool food enchantments and turns a level into the seconds and percentages
 * shown in their tooltips. Each constant has an offered max level of 5 and an offer weight of 10.
 * Every numeric lookup clamps the level to 1..5 and reads one of the five-entry tables at level
 * minus one, so out-of-range levels read the nearest end instead of throwing. description picks
 * the right tables per constant and passes their values as translation arguments, while
 * displayName appends the vanilla level numeral key.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public enum SeafoodFoodEnchantment implements FoodEnchantmentDefinition {
    WATER_BREATHING("water_breathing", 10),
    SWIFT_SWIM("swift_swim", 10),
    UNDERWATER_WORK("underwater_work", 10),
    UNDERWATER_STRENGTH("underwater_strength", 10);

    /**
     * Tables are indexed by level minus one; for example, water breathing at level 3 reads index
     * 2, which is 120 seconds.
     */
    private static final int[] WATER_BREATHING_SECONDS = {60, 90, 120, 180, 240};
    private static final int[] SWIFT_SWIM_SECONDS = {45, 60, 90, 120, 180};
    private static final int[] SWIFT_SWIM_PERCENT = {8, 16, 24, 32, 40};
    private static final int[] UNDERWATER_WORK_SECONDS = {45, 60, 90, 120, 180};
    private static final int[] UNDERWATER_WORK_PERCENT = {20, 40, 60, 80, 100};
    private static final int[] UNDERWATER_STRENGTH_SECONDS = {30, 45, 60, 90, 120};

    private final ResourceLocation id;
    private final int offerWeight;

    SeafoodFoodEnchantment(String path, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        // Weight is floored at 1, so no constant can enter a weighted offer with zero or negative
        // weight.
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() {
        return this.id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.SEAFOOD;
    }

    @Override
    public int maxLevel() {
        return 5;
    }

    @Override
    public int offerWeight() {
        return this.offerWeight;
    }

    public String translationKey() {
        return "food_enchantment.foodenchantingtable." + this.id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        // The upper bound here is maxStoredLevel, not the fixed 5 that description and the tables
        // use, so the numeral is clamped separately from the numbers.
        int safeLevel = Mth.m_14045_(level, 1, this.maxStoredLevel());
        return Component.m_237115_(this.translationKey())
                .m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + safeLevel));
    }

    @Override
    public Component description(int level) {
        // Clamping happens before any lookup; for example, SWIFT_SWIM at level 9 reads as level 5,
        // which is 40 percent for 180 seconds.
        int safeLevel = Mth.m_14045_(level, 1, 5);
        return switch (this) {
            case WATER_BREATHING -> Component.m_237110_(this.translationKey() + ".description", waterBreathingSeconds(safeLevel));
            case SWIFT_SWIM -> Component.m_237110_(this.translationKey() + ".description", swiftSwimPercent(safeLevel), swiftSwimSeconds(safeLevel));
            case UNDERWATER_WORK -> Component.m_237110_(this.translationKey() + ".description", underwaterWorkPercent(safeLevel), underwaterWorkSeconds(safeLevel));
            // There is no strength table, so the level numeral itself is passed as a translated
            // argument next to the duration.
            case UNDERWATER_STRENGTH -> Component.m_237110_(this.translationKey() + ".description", Component.m_237115_("enchantment.level." + safeLevel), underwaterStrengthSeconds(safeLevel));
        };
    }

    /**
     * All six accessors go through index, so level 0 or below reads the level-1 entry and anything
     * above 5 reads the level-5 entry.
     */
    public static int waterBreathingSeconds(int level) {
        return WATER_BREATHING_SECONDS[index(level)];
    }

    public static int swiftSwimSeconds(int level) {
        return SWIFT_SWIM_SECONDS[index(level)];
    }

    public static int swiftSwimPercent(int level) {
        return SWIFT_SWIM_PERCENT[index(level)];
    }

    public static int underwaterWorkSeconds(int level) {
        return UNDERWATER_WORK_SECONDS[index(level)];
    }

    public static int underwaterWorkPercent(int level) {
        return UNDERWATER_WORK_PERCENT[index(level)];
    }

    public static int underwaterStrengthSeconds(int level) {
        return UNDERWATER_STRENGTH_SECONDS[index(level)];
    }

    // Maps a level clamped to 1..5 onto an array index.
    private static int index(int level) {
        return Mth.m_14045_(level, 1, 5) - 1;
    }
}
