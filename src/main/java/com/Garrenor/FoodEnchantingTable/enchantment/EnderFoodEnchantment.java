/*
 * Defines the ender-pool enchantments and the per-level tables for their effects. Curse and
 * treasure status is fixed per constant, not passed to the constructor, and it decides both colour
 * and storable cap: ENDER_GAZE and ENDER_BODY can be stored one level past maxLevel, the rest stop
 * at it. Descriptions switch on the constant and fill the translation with values from the static
 * lookups, turning tick intervals into seconds.
 */
package com.Garrenor.FoodEnchantingTable.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * 末影池的附魔定义与等级数值。
 */
public enum EnderFoodEnchantment implements FoodEnchantmentDefinition {
    /**
     * Arguments are path, maxLevel and offerWeight; ORACLE is the only entry capped at level 1.
     */
    ENDER_GAZE("ender_gaze", 5, 10),
    ENDER_BODY("ender_body", 5, 8),
    /** 诅咒一阶段。 */
    ENDER_VIRUS_I("ender_virus_i", 5, 6),
    /** 诅咒二阶段。 */
    ENDER_VIRUS_II("ender_virus_ii", 5, 5),
    ENDER_WINGS("ender_wings", 5, 8),
    ORACLE("oracle", 1, 1);

    /**
     * Six distances, one per storable level of ENDER_GAZE, including its extra level 6.
     */
    private static final int[] GAZE_DISTANCE = {16, 24, 32, 48, 64, 80};
    private static final int[] BODY_DURATION_SECONDS = {15, 30, 45, 60, 90};
    private static final int[] VIRUS_I_DURATION_SECONDS = {20, 30, 42, 56, 72};
    /**
     * Intervals are in ticks and shrink as the level rises; the description divides by 20, so 140
     * is shown as 7.0.
     */
    private static final int[] VIRUS_I_INTERVAL_TICKS = {140, 120, 100, 80, 60};
    private static final int[] VIRUS_II_DURATION_SECONDS = {20, 32, 45, 60, 75};
    private static final int[] VIRUS_II_INTERVAL_TICKS = {110, 88, 66, 44, 22};
    private static final int[] ENDER_WINGS_DURATION_SECONDS = {15, 30, 45, 60, 90};

    private final ResourceLocation id;
    private final int maxLevel;
    private final int offerWeight;

    EnderFoodEnchantment(String path, int maxLevel, int offerWeight) {
        this.id = new ResourceLocation("foodenchantingtable", path);
        this.maxLevel = maxLevel;
        this.offerWeight = Math.max(1, offerWeight);
    }

    @Override
    public ResourceLocation id() {
        return id;
    }

    @Override
    public ResourceLocation poolId() {
        return FoodEnchantmentPools.ENDER;
    }

    @Override
    public int maxLevel() {
        return maxLevel;
    }

    @Override
    public int maxStoredLevel() {
        // With maxLevel 5, ENDER_GAZE and ENDER_BODY store up to 6, while ENDER_WINGS, a treasure,
        // stops at 5; ORACLE stays at 1.
        return isCurse() || isTreasure() ? maxLevel : maxLevel + 1;
    }

    @Override
    public int offerWeight() {
        return offerWeight;
    }

    @Override
    public boolean isCurse() {
        return this == ENDER_VIRUS_I || this == ENDER_VIRUS_II;
    }

    @Override
    public boolean isTreasure() {
        return this == ORACLE || this == ENDER_WINGS;
    }

    private String translationKey() {
        return "food_enchantment.foodenchantingtable." + id.m_135815_();
    }

    @Override
    public Component displayName(int level) {
        int shown = Mth.m_14045_(level, 1, maxStoredLevel());
        Component name = Component.m_237115_(translationKey()).m_130946_(" ")
                .m_7220_(Component.m_237115_("enchantment.level." + shown));
        // Curse colouring is tested first; no constant is both curse and treasure.
        if (isCurse()) {
            return name.m_6881_().m_130940_(ChatFormatting.RED);
        }
        return isTreasure() ? name.m_6881_().m_130940_(ChatFormatting.GOLD) : name;
    }

    @Override
    public Component description(int level) {
        // The switch expression has no default and must cover every constant, so a new constant
        // needs a case here.
        return switch (this) {
            case ENDER_GAZE -> Component.m_237110_(translationKey() + ".description", gazeDistance(level));
            case ENDER_BODY -> Component.m_237110_(translationKey() + ".description",
                    bodyDurationSeconds(level));
            case ENDER_VIRUS_I -> Component.m_237110_(translationKey() + ".description",
                    virusIDurationSeconds(level), virusIIntervalTicks(level) / 20.0D);
            case ENDER_VIRUS_II -> Component.m_237110_(translationKey() + ".description",
                    virusIIDurationSeconds(level), virusIIIntervalTicks(level) / 20.0D);
            case ENDER_WINGS -> Component.m_237110_(translationKey() + ".description",
                    enderWingsDurationSeconds(level));
            case ORACLE -> Component.m_237115_(translationKey() + ".description");
        };
    }

    /** ENDER_GAZE 的距离，等级 1-6。 */
    public static int gazeDistance(int level) {
        // The level minus one indexes the six-entry table, so level 1 reads 16 and level 6 reads
        // 80.
        return GAZE_DISTANCE[Mth.m_14045_(level, 1, 6) - 1];
    }

    /** ENDER_BODY 的持续秒数。 */
    public static int bodyDurationSeconds(int level) {
        // Level 4 reads 60 seconds.
        return BODY_DURATION_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** 诅咒一阶段的持续秒数。 */
    public static int virusIDurationSeconds(int level) {
        return VIRUS_I_DURATION_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** 诅咒一阶段的间隔 tick。 */
    public static int virusIIntervalTicks(int level) {
        return VIRUS_I_INTERVAL_TICKS[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** 诅咒二阶段的持续秒数。 */
    public static int virusIIDurationSeconds(int level) {
        return VIRUS_II_DURATION_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** 诅咒二阶段的间隔 tick。 */
    public static int virusIIIntervalTicks(int level) {
        // Level 5 reads 22 ticks, the shortest interval in the table.
        return VIRUS_II_INTERVAL_TICKS[Mth.m_14045_(level, 1, 5) - 1];
    }

    /** ENDER_WINGS 的持续秒数。 */
    public static int enderWingsDurationSeconds(int level) {
        return ENDER_WINGS_DURATION_SECONDS[Mth.m_14045_(level, 1, 5) - 1];
    }
}
